/*
 * Plays the vehicle selection. Its touch areas are five cars followed by the left and right
 * arrows. The arrows scroll the row by 57% of the width per step and hide at either end, and
 * tapping a car opens the wash scene for that car. tyreDirtCount counts the wash scene's direct
 * children that show frame 3.
 */
package com.bravevel.military.truck.wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravevel.military.truck.wash.scene.VehicleWashScene;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;

import org.andengine.entity.Entity;
import org.junit.Test;

public class VehicleSelectionTest extends GameRun {

	private GameAnimatedSprite[] car = new GameAnimatedSprite[5];
	private GameAnimatedSprite leftArrow, rightArrow;

	private void openSelection() {
		advance(6);
		tap(50, 68);
		for (int i = 0; i < 5; i++) {
			car[i] = (GameAnimatedSprite) scene().getTouchAreas().get(i);
		}
		leftArrow = (GameAnimatedSprite) scene().getTouchAreas().get(5);
		rightArrow = (GameAnimatedSprite) scene().getTouchAreas().get(6);
	}

	private float xPercent(Entity entity) {
		return entity.getX() * 100 / game.getSize("w", 100);
	}

	/** The tyre dirt sprites, which the wash scene holds directly and shows with frame 3. */
	private int tyreDirtCount() {
		int count = 0;
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (scene().getChildByIndex(i) instanceof GameAnimatedSprite
					&& ((GameAnimatedSprite) scene().getChildByIndex(i)).getCurrentTileIndex() == 3) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void arrowsScrollTheCarsAndATappedCarIsWashed() {
		openSelection();
		tap(leftArrow);
		// At the first car the left arrow hides, and car 0 stays at 32.5%.
		assertFalse(leftArrow.isVisible());
		assertEquals(32.5f, xPercent(car[0]), 0.01f);

		tap(rightArrow);
		advance(0.1f);
		// While the row scrolls, both arrows are out of the touch areas. By 0.6 s the row has
		// moved 57% and the arrows take touches again.
		assertFalse(scene().getTouchAreas().contains(rightArrow));
		assertFalse(scene().getTouchAreas().contains(leftArrow));
		advance(0.5f);
		assertEquals(32.5f - 57, xPercent(car[0]), 0.01f);
		assertTrue(scene().getTouchAreas().contains(leftArrow));
		tap(leftArrow);
		advance(0.6f);
		assertEquals(32.5f, xPercent(car[0]), 0.01f);

		tap(car[0]);
		// Car 0 has id 2, and the wash scene's car shows that id as its frame.
		assertEquals(2, game.getVehicleSlcScene().getSelectedCarId());
		assertTrue(scene() instanceof VehicleWashScene);
		assertEquals(2, game.getVehicleWashScene().getSelectedCar().getCurrentTileIndex());
		// Car 0 gets three tyre dirt sprites, while car 4 gets four.
		assertEquals(3, tyreDirtCount());
	}

	@Test
	public void theRightArrowHidesAtTheLastCar() {
		openSelection();
		// Four steps bring car 4 to 32.5%. A fifth step hides the right arrow and leaves the row
		// where it is.
		for (int i = 0; i < 4; i++) {
			tap(rightArrow);
			advance(0.6f);
		}
		assertEquals(32.5f, xPercent(car[4]), 0.01f);
		tap(rightArrow);
		advance(0.6f);
		assertFalse(rightArrow.isVisible());
		assertEquals(32.5f, xPercent(car[4]), 0.01f);

		tap(car[4]);
		// Car 4 has id 6, which again becomes the wash scene car's frame.
		assertEquals(6, game.getVehicleSlcScene().getSelectedCarId());
		assertEquals(6, game.getVehicleWashScene().getSelectedCar().getCurrentTileIndex());
		assertEquals(4, tyreDirtCount());
	}
}
