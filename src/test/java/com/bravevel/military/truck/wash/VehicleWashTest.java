/*
 * Plays the wash scene. Five icons, touch areas 0 to 4, each bring out a tool, areas 5 to 9, which
 * is dragged over the car to make its sprites appear or fade. The button at (50%, 82.5%) then
 * opens the clean scene. pick taps an icon and checks that the icons take no touch while the tool
 * slides in; after 1.1 s the tool rests at 80% of the width and the icons take touches again.
 */
package com.bravevel.military.truck.wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravevel.military.truck.wash.scene.VehicleCleanScene;
import com.bravevel.military.truck.wash.scene.VehicleWashScene;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.ITouchArea;
import org.junit.Test;

public class VehicleWashTest extends GameRun {

	private List<ITouchArea> areas;

	private GameAnimatedSprite icon(int i) {
		return (GameAnimatedSprite) areas.get(i);
	}

	private GameAnimatedSprite tool(int i) {
		return (GameAnimatedSprite) areas.get(5 + i);
	}

	/** Where the finger goes for the nozzle of the hose or the spray to cover an entity. */
	private float[] nozzleOver(Entity entity) {
		float[] at = centre(entity);
		// The finger goes 8.5% right and 3% below the target's centre.
		return new float[] { at[0] + 8.5f, at[1] + 3 };
	}

	private void pick(int tool) {
		tap(icon(tool));
		assertFalse(scene().getTouchAreas().contains(icon(0)));
		advance(1.1f);
		assertEquals(80, tool(tool).getX() * 100 / game.getSize("w", 100), 0.01f);
		assertTrue(scene().getTouchAreas().contains(icon(0)));
	}

	@Test
	public void theToolsCleanTheCarAndNextOpensTheCleanScene() {
		washCar(0);
		VehicleWashScene wash = game.getVehicleWashScene();
		areas = new ArrayList<ITouchArea>(scene().getTouchAreas());
		advance(5);
		GameAnimatedSprite bubble = wash.getSoapMixture()[12], drop = wash.getWaterDrop()[0];
		GameAnimatedSprite waterDirt = wash.getDirtOnBodyWater()[3];
		GameAnimatedSprite sprayDirt = wash.getDirtOnBodySpray()[5];

		pick(0);
		float[] at = centre(bubble);
		// Tool 0 dropped on bubble 12 brings it to full alpha after 1.1 s, while the drop stays
		// hidden.
		drag(tool(0), at[0], at[1]);
		advance(1.1f);
		assertEquals(1, bubble.getAlpha(), 0);
		assertEquals(0, drop.getAlpha(), 0);

		pick(1);
		// The water is found as a particle system among the scene's children; if there were
		// several, the last one would be kept.
		BatchedSpriteParticleSystem water = null;
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (scene().getChildByIndex(i) instanceof BatchedSpriteParticleSystem) {
				water = (BatchedSpriteParticleSystem) scene().getChildByIndex(i);
			}
		}
		float[] first = nozzleOver(bubble), second = nozzleOver(waterDirt), third = centre(drop);
		float[] start = centre(tool(1));
		// Pressing on the hose and moving it over the bubble shows the water, with its emitter 2%
		// of the width left of the hose's x.
		touch(android.view.MotionEvent.ACTION_DOWN, start[0], start[1]);
		touch(android.view.MotionEvent.ACTION_MOVE, first[0], first[1]);
		assertTrue(water.isVisible());
		assertEquals(tool(1).getX() - game.getSize("w", 2), water.getParticleEmitter().getCenterX(), 0.01f);
		// Moving on over the water dirt and the drop and then letting go hides the water. The
		// bubble and the water dirt are cleared and the drop is at full alpha, while the spray
		// dirt is untouched.
		drag(tool(1), second[0], second[1], third[0], third[1]);
		assertFalse(water.isVisible());
		advance(1.1f);
		assertEquals(0, bubble.getAlpha(), 0);
		assertEquals(0, waterDirt.getAlpha(), 0);
		assertEquals(1, drop.getAlpha(), 0);
		assertEquals(1, sprayDirt.getAlpha(), 0);

		pick(2);
		at = centre(drop);
		// Tool 2 dropped on the drop clears it.
		drag(tool(2), at[0], at[1]);
		advance(1.1f);
		assertEquals(0, drop.getAlpha(), 0);

		pick(3);
		at = nozzleOver(sprayDirt);
		// Tool 3, with its nozzle over spray dirt 5, clears that dirt.
		drag(tool(3), at[0], at[1]);
		advance(1.1f);
		assertEquals(0, sprayDirt.getAlpha(), 0);

		pick(4);
		// Tyre dirt shows frame 3. The first one found is taken as the left tyre, and a later one
		// to its right but left of mid-screen as the middle tyre.
		GameAnimatedSprite leftTyreDirt = null, centerTyreDirt = null;
		for (int i = 0; i < scene().getChildCount(); i++) {
			Entity child = scene().getChildByIndex(i);
			if (child instanceof GameAnimatedSprite && ((GameAnimatedSprite) child).getCurrentTileIndex() == 3) {
				if (leftTyreDirt == null) {
					leftTyreDirt = (GameAnimatedSprite) child;
				} else if (child.getX() > leftTyreDirt.getX() && child.getX() < game.getSize("w", 50)) {
					centerTyreDirt = (GameAnimatedSprite) child;
				}
			}
		}
		float[] left = centre(leftTyreDirt), middle = centre(centerTyreDirt);
		// Three moves on the left tyre leave its alpha at 0.85.
		drag(tool(4), left[0], left[1], left[0], left[1] + 1, left[0], left[1]);
		assertEquals(0.85f, leftTyreDirt.getAlpha(), 0.001f);
		// The scrub holds 25 points on the middle tyre. For even i, i % 4 is 0 or 2, so y swings
		// between the centre and 2% below it. This clears the middle tyre and leaves the left one
		// at 0.85.
		float[] scrub = new float[50];
		for (int i = 0; i < scrub.length; i += 2) {
			scrub[i] = middle[0];
			scrub[i + 1] = middle[1] + i % 4;
		}
		drag(tool(4), scrub);
		assertEquals(0, centerTyreDirt.getAlpha(), 0);
		assertEquals(0.85f, leftTyreDirt.getAlpha(), 0.001f);

		// The next button opens the clean scene.
		tap(50, 82.5f);
		assertTrue(scene() instanceof VehicleCleanScene);
	}
}
