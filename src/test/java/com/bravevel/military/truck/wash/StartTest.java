/*
 * Checks that the splash scene lasts between 2.9 and 3.1 s. After it comes the menu, with two
 * touch areas (the sound button at frame 5 and start at frame 3) and the theme playing.
 */
package com.bravevel.military.truck.wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravevel.military.truck.wash.scene.MenuScene;
import com.bravevel.military.truck.wash.scene.SplashScene;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;

import org.junit.Test;

public class StartTest extends GameRun {

	@Test
	public void splashThenMenuWithItsButtonsAndTheThemePlaying() {
		assertTrue(scene() instanceof SplashScene);
		advance(2.9f);
		assertTrue(scene() instanceof SplashScene);
		advance(0.2f);
		assertTrue(scene() instanceof MenuScene);
		assertEquals(2, scene().getTouchAreas().size());
		assertEquals(5, ((GameAnimatedSprite) scene().getTouchAreas().get(0)).getCurrentTileIndex());
		assertEquals(3, ((GameAnimatedSprite) scene().getTouchAreas().get(1)).getCurrentTileIndex());
		assertTrue(game.getMusic()[0].isPlaying());
	}
}
