/*
 * Follows car 0 from the wash scene through the clean scene and the wash-and-dry scene to the
 * decorate scene. It checks that the same car sprite moves with each scene, that each scene's HUD
 * tools work, and that they are detached when the scene ends. hudItems copies the HUD children in
 * order, so they can still be checked after the HUD is emptied. soapShown counts the soap bubbles
 * whose alpha is above zero.
 */
package com.bravevel.military.truck.wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.bravevel.military.truck.wash.scene.VehicleCleanScene;
import com.bravevel.military.truck.wash.scene.VehicleDecorateScene;
import com.bravevel.military.truck.wash.scene.VehicleWashAndDryScene;
import com.bravevel.military.truck.wash.scene.VehicleWashScene;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.junit.Test;

public class DriveThroughTest extends GameRun {

	private Entity[] hudItems() {
		Entity[] items = new Entity[game.getHud().getChildCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = game.getHud().getChildByIndex(i);
		}
		return items;
	}

	private float percentOfWidth(float x) {
		// getSize("w", 100) is the full width in pixels, so on an 800-pixel screen an x of 400
		// gives 50.
		return x * 100 / game.getSize("w", 100);
	}

	private int soapShown(VehicleWashScene wash) {
		int shown = 0;
		for (GameAnimatedSprite bubble : wash.getSoapMixture()) {
			shown += bubble.getAlpha() > 0 ? 1 : 0;
		}
		return shown;
	}

	@Test
	public void theCarDrivesThroughTheCleanAndTheWashAndDryScenesToTheDecorateScene() {
		washCar(0);
		VehicleWashScene wash = game.getVehicleWashScene();
		GameAnimatedSprite car = wash.getSelectedCar();
		GameAnimatedSprite drop = wash.getWaterDrop()[0];
		// The drop is made fully visible here so that the wash-and-dry scene can later be shown to
		// fade it.
		drop.setAlpha(1);
		tap(50, 82.5f);
		assertTrue(scene() instanceof VehicleCleanScene);
		advance(0.1f);
		assertSame(scene(), car.getParent());
		// The expected x is -60 + 210 * 0.12 / 20 = -58.74 percent, within half a percent; 0.12 s
		// is the tap's last 0.02 s touch plus the 0.1 s advance.
		assertEquals(-60 + 210 * 0.12f / 20, percentOfWidth(car.getX()), 0.5f);
		int spinningTyres = 0;
		for (int i = 0; i < car.getChildCount(); i++) {
			if (car.getChildByIndex(i).getRotation() > 0) {
				spinningTyres++;
			}
		}
		// Three of the car's children have turned, counted here as spinning tyres.
		assertEquals(3, spinningTyres);

		Entity[] cleanHud = hudItems();
		GameAnimatedSprite cleaner = (GameAnimatedSprite) cleanHud[0];
		GameAnimatedSprite sofa = (GameAnimatedSprite) cleanHud[1];
		GameAnimatedSprite machine = (GameAnimatedSprite) cleanHud[2];
		assertEquals(0, soapShown(wash));
		// Dragging the cleaner out to 0.5% and to 95% leaves its x at 1.5% and 75.5%, so it cannot
		// go past those points.
		drag(cleaner, 0.5f, 40);
		assertEquals(1.5f, percentOfWidth(cleaner.getX()), 0.01f);
		drag(cleaner, 95, 40);
		assertEquals(75.5f, percentOfWidth(cleaner.getX()), 0.01f);
		drag(cleaner, 0.5f, 40);
		// A press at (62.5%, 60%) moved to 70% puts the machine at 45%, and the sofa moves with
		// it, staying 14% to its right.
		touch(MotionEvent.ACTION_DOWN, 62.5f, 60);
		touch(MotionEvent.ACTION_MOVE, 70, 60);
		touch(MotionEvent.ACTION_UP, 70, 60);
		assertEquals(45, percentOfWidth(machine.getX()), 0.01f);
		assertEquals(45 + 14, percentOfWidth(sofa.getX()), 0.01f);
		int shown = soapShown(wash);
		// While the clean scene runs, more soap bubbles become visible on the wash scene's car.
		advance(5);
		assertTrue(soapShown(wash) > shown);

		// The clean scene hands over to the wash-and-dry scene on its own timer, with no touch
		// needed.
		advance(10);
		assertTrue(scene() instanceof VehicleWashAndDryScene);
		advance(0.1f);
		for (Entity item : cleanHud) {
			assertFalse(item.hasParent());
		}
		assertSame(scene(), car.getParent());
		GameAnimatedSprite sprayDirt = wash.getDirtOnBodySpray()[0];
		advance(1);
		// One second in, the spray dirt has faded to an alpha between 0.7 and 0.9, while the drop
		// is still at full alpha.
		assertTrue(sprayDirt.getAlpha() < 0.9f && sprayDirt.getAlpha() > 0.7f);
		assertEquals(1, drop.getAlpha(), 0);

		Entity[] dryHud = hudItems();
		Entity waterGun = dryHud[2], secondMachine = dryHud[3];
		BatchedSpriteParticleSystem spray = (BatchedSpriteParticleSystem) dryHud[4];
		// The grip point is the middle of the machine at 90% of its height, turned into scene
		// pixels and then into percent.
		float[] grip = secondMachine.convertLocalToSceneCoordinates(secondMachine.getWidth() / 2,
				secondMachine.getHeight() * 0.9f);
		touch(MotionEvent.ACTION_DOWN, percentOfWidth(grip[0]), grip[1] * 100 / game.getSize("h", 100));
		touch(MotionEvent.ACTION_MOVE, 30, 10);
		touch(MotionEvent.ACTION_UP, 30, 10);
		// Moving to (30%, 10%) leaves the machine at 20% and the water gun at 21%, with the spray
		// emitter centred on the gun's x.
		assertEquals(20, percentOfWidth(secondMachine.getX()), 0.01f);
		assertEquals(21, percentOfWidth(waterGun.getX()), 0.01f);
		assertEquals(waterGun.getX(), spray.getParticleEmitter().getCenterX(), 0.01f);

		// By 15 s the dirt and the drop have faded and the decorate scene has started, and this
		// scene's HUD is then emptied too.
		advance(15);
		assertEquals(0, sprayDirt.getAlpha(), 0);
		assertTrue(drop.getAlpha() <= 0);
		assertTrue(scene() instanceof VehicleDecorateScene);
		advance(0.1f);
		for (Entity item : dryHud) {
			assertFalse(item.hasParent());
		}
	}
}
