/*
 * Checks how the game answers the back key, pausing and resuming, and how many ad calls it logs on
 * the way. back() presses the key, lets 20 ms of game time pass and returns the newest alert
 * dialog, so null means no dialog has been shown. adLogs counts the log lines under the tag "Ads"
 * that begin with a given message. Each test gets a freshly started game from GameRun, so the
 * counts run from that launch.
 */
package com.bravevel.military.truck.wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.bravevel.military.truck.wash.scene.MenuScene;
import com.bravevel.military.truck.wash.scene.VehicleSlcScene;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;
import com.google.android.gms.ads.AdView;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class BackKeyPauseAndAdsTest extends GameRun {

	private AlertDialog back() {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		advance(0.02f);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private int adLogs(String message) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			// startsWith lets a message match log lines that carry more text after it.
			count += item.msg.startsWith(message) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void noDialogBeforeTheMenuAndCancelKeepsTheGame() {
		assertTrue(((ViewGroup) game.findViewById(R.id.lay_admob_banner)).getChildAt(0) instanceof AdView);
		// On the splash scene the back key shows no dialog, yet it still reaches the ad's
		// back-press handler once.
		assertNull(back());
		assertEquals(1, adLogs("StartAppAd.onBackPressed"));
		advance(3.1f);
		// By 3.1 s the menu is up, and two full-screen ad loads and one interstitial load have
		// been logged.
		assertEquals(2, adLogs("StartAppAd.loadAd"));
		assertEquals(1, adLogs("InterstitialAd.loadAd"));

		AlertDialog quit = back();
		assertEquals("Are You Sure to Quit...", shadowOf(quit).getMessage().toString());
		// Opening the quit dialog logs a third full-screen load.
		assertEquals(3, adLogs("StartAppAd.loadAd"));
		// Cancel must leave the menu, the running engine and the theme (music 0) just as they
		// were.
		quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		advance(0.1f);
		assertFalse(quit.isShowing());
		assertTrue(scene() instanceof MenuScene);
		assertTrue(game.getEngine().isRunning());
		assertTrue(game.getMusic()[0].isPlaying());
	}

	@Test
	public void playAgainOnTheDecorateSceneStartsANewRound() {
		decorateCar();
		// By the time the decorate scene is reached, six interstitial loads have been logged.
		assertEquals(6, adLogs("InterstitialAd.loadAd"));
		AlertDialog playAgain = back();
		assertEquals("Are You Want to play again...", shadowOf(playAgain).getMessage().toString());
		// Sound turned off in this round shows on the fresh menu.
		game.getEditor().putInt("soundInfo", 1).commit();
		// Play again rebuilds the menu: the HUD is emptied, and the sound button takes its frame
		// from the stored soundInfo, frame 6 for sound off.
		playAgain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0.1f);
		assertTrue(scene() instanceof MenuScene);
		assertEquals(0, game.getHud().getChildCount());
		assertEquals(6, ((GameAnimatedSprite) scene().getTouchAreas().get(0)).getCurrentTileIndex());
		// After 3 s the menu buttons have finished growing, so start at (50%, 68%) opens the
		// selection, which logs two more interstitial loads.
		advance(3);
		tap(50, 68);
		assertTrue(scene() instanceof VehicleSlcScene);
		assertEquals(8, adLogs("InterstitialAd.loadAd"));
	}

	@Test
	public void pauseStopsTheThemeAndResumePlaysItUnlessSoundIsOff() {
		Music theme = game.getMusic()[0];
		// Pausing stops the theme and the engine. Resuming restarts the theme, looping at volume
		// 0.8, with both master volumes at 0.1.
		controller.pause();
		assertFalse(theme.isPlaying());
		assertFalse(game.getEngine().isRunning());
		controller.resume();
		assertTrue(theme.isPlaying());
		assertTrue(theme.isLooping());
		assertEquals(0.8f, theme.getVolume(), 0);
		assertEquals(0.1f, game.getEngine().getMusicManager().getMasterVolume(), 0);
		assertEquals(0.1f, game.getEngine().getSoundManager().getMasterVolume(), 0);

		// soundInfo 1 means sound off, so after the next pause and resume the theme stays silent.
		game.getEditor().putInt("soundInfo", 1).commit();
		controller.pause();
		controller.resume();
		assertFalse(theme.isPlaying());
	}
}
