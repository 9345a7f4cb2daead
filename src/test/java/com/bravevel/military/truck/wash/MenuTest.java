/*
 * Plays the menu. The sound button flips between frame 5 (sound on) and frame 6 (sound off),
 * stores soundInfo 2 or 1 and restarts or stops the theme. The start button shows frame 4 and
 * opens the vehicle selection, with its seven touch areas.
 */
package com.bravevel.military.truck.wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravevel.military.truck.wash.manager.SceneManager;
import com.bravevel.military.truck.wash.scene.VehicleSlcScene;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;

import org.andengine.audio.music.Music;
import org.junit.Test;

public class MenuTest extends GameRun {

	@Test
	public void soundButtonTogglesTheThemeAndStartOpensTheSelection() {
		// 3.1 s is just past the end of the splash scene.
		advance(3.1f);
		GameAnimatedSprite soundButton = (GameAnimatedSprite) scene().getTouchAreas().get(0);
		GameAnimatedSprite startButton = (GameAnimatedSprite) scene().getTouchAreas().get(1);
		Music theme = game.getMusic()[0], click = game.getMusic()[1];
		// The buttons grow in from scale 0, which takes no touch.
		tap(soundButton);
		assertEquals(5, soundButton.getCurrentTileIndex());
		// Three more seconds let the buttons finish growing, so the next tap counts.
		advance(3);

		tap(soundButton);
		assertEquals(6, soundButton.getCurrentTileIndex());
		assertEquals(1, game.getSharedPreferences().getInt("soundInfo", 0));
		assertFalse(theme.isPlaying());
		// Turning sound off still plays the click, which is music 1.
		assertTrue(click.isPlaying());

		// The click is paused first, so the check below shows that turning sound back on plays no
		// click.
		click.pause();
		tap(soundButton);
		assertEquals(5, soundButton.getCurrentTileIndex());
		assertEquals(2, game.getSharedPreferences().getInt("soundInfo", 0));
		assertTrue(theme.isPlaying());
		assertFalse(click.isPlaying());

		tap(startButton);
		assertEquals(4, startButton.getCurrentTileIndex());
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof VehicleSlcScene);
		assertTrue(scene() instanceof VehicleSlcScene);
		assertEquals(7, scene().getTouchAreas().size());
	}
}
