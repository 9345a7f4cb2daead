/*
 * Builds the main menu from one seven-tile sprite-sheet region: background, lower image, title,
 * sound toggle and start button, each an animated sprite pinned to a single tile. createResource
 * must run before createScene, since it stores the instance, the Game activity and the region
 * every builder uses. The scene handles its two buttons through SpriteClickHandler. The sound
 * button flips a stored soundInfo preference and pauses or plays music 0, and the start button
 * tears this scene down and shows the vehicle-selection scene.
 */
package com.bravevel.military.truck.wash.scene;

import com.bravevel.military.truck.wash.Game;
import com.bravevel.military.truck.wash.interfaces.SpriteClickHandler;
import com.bravevel.military.truck.wash.manager.ResourcesManager;
import com.bravevel.military.truck.wash.manager.SceneManager;
import com.bravevel.military.truck.wash.spritetouch.GameAnimatedSprite;
import com.bravevel.military.truck.wash.spritetouch.GameSprite;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseElasticInOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class MenuScene extends Scene implements SpriteClickHandler {

	private static MenuScene instance;
	private Game activity;
	private TiledTextureRegion menuScreenRegion;
	private GameAnimatedSprite soundButton, startButton, gameTitle, downImg,
			menuBg;

	public static MenuScene getMenuSceneInstance() {
		return instance;
	}

	public void createResource() {
		// Until this runs, getMenuSceneInstance returns null.
		instance = this;
		activity = Game.getGameInstance();
		// The value 7 loads the first seven tiles, 0 to 6; the { 0 } passed as imageId is not
		// used in that case.
		menuScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/menu_screen/", "menu_screen.xml", new int[] { 0 }, 7);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getMenuResource() {
		return menuScreenRegion;
	}

	public void createScene() {
		this.reset();
		setCullingEnabled(true);
		// Attach order is draw order: background first, then lower image, buttons, and the title
		// on top.
		menuBg();
		downImg();
		soundButton();
		startButton();
		gameTitle();
		activity.showStartApp();
		activity.admobInterstitial();
	}

	/* Looping scale effect of a sprite */

	private void animateSprite(GameAnimatedSprite icon, float timeDelay) {

		// After timeDelay this loops forever in a 2.8 s cycle: for 1.4 s x shrinks 1.1 to 1 while
		// y grows 1 to 1.1, then for 1.4 s the reverse, giving a squash-and-stretch wobble.
		icon.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(timeDelay), new LoopEntityModifier(
						new SequenceEntityModifier(
								new ScaleModifier(1.4f, 1.1f, 1, 1, 1.1f,
										EaseElasticInOut.getInstance()),
								new ScaleModifier(1.4f, 1, 1.1f, 1.1f, 1,
										EaseElasticInOut.getInstance())))));

	}

	/* Appearing effect of a sprite */

	private void appearSprite(GameAnimatedSprite sprite, float timeDelay) {

		// After timeDelay the sprite grows from scale 0 to 1 over 1 s; callers first set scale 0
		// so it stays hidden during the delay.
		sprite.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(timeDelay), new ScaleModifier(1f, 0, 1,
						EaseElasticOut.getInstance())));

	}

	/* Game title that appears on the top of menu screen */

	private void gameTitle() {
		gameTitle = activity.getAnimatedSprite(25f, 5f, 50f, 40f,
				menuScreenRegion);
		attachChild(gameTitle);
		// A one-frame animation of 1 ms pins the sprite to a single tile, here tile 2.
		gameTitle.animate(new long[] { 1 }, new int[] { 2 });
		gameTitle.setScale(0);
		appearSprite(gameTitle, 0.3f);
	}

	private void downImg() {
		downImg = activity.getAnimatedSprite(0f, 50f, 100f, 50f,
				menuScreenRegion);
		attachChild(downImg);
		downImg.animate(new long[] { 1 }, new int[] { 1 });
	}

	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguish) {
		// The tag set here is the string the click callbacks compare against.
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHandler(this);
		attachChild(sprite);
	}

	private void soundButton() {
		soundButton = activity.getAnimatedSprite(87f, 10f, 10f, 15f,
				menuScreenRegion);
		performActionsOnSprite(soundButton, "soundButton");
		registerTouchArea(soundButton);
		// soundInfo 0 (never stored) or 2 shows tile 5, and 1 shows tile 6. identifyClickButton
		// stores 1 with tile 6 and 2 with tile 5, keeping tile and preference in step.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) == 0
				|| activity.getSharedPreferences().getInt("soundInfo", 0) == 2)
			soundButton.animate(new long[] { 1 }, new int[] { 5 });
		else
			soundButton.animate(new long[] { 1 }, new int[] { 6 });

		soundButton.setScale(0);
		// Appears from 0.9 s to 1.9 s, and the pulse starts at 2 s, after it ends.
		appearSprite(soundButton, 0.9f);
		animateSprite(soundButton, 2f);
	}

	private void startButton() {

		startButton = activity.getAnimatedSprite(35f, 46f, 30f, 45f,
				menuScreenRegion);
		startButton.animate(new long[] { 1 }, new int[] { 3 });
		performActionsOnSprite(startButton, "startButton");
		registerTouchArea(startButton);
		startButton.setScale(0);
		appearSprite(startButton, 1.5f);
		// The pulse starts at 2.5 seconds, when the appear effect has finished.
		animateSprite(startButton, 2.5f);

	}

	/* Menu background image */

	private void menuBg() {
		menuBg = activity.getAnimatedSprite(0, 0, 100f, 100f, menuScreenRegion);
		attachChild(menuBg);
		menuBg.animate(new long[] { 1 }, new int[] { 0 });

	}

	@Override
	public void identifyClickButton(TouchEvent event, String distinguish) {

		/* Play the click sound unless sounds are turned off */
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			// Rewinding first makes each click restart the sound instead of continuing a playing
			// one.
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}
		if (distinguish.equals("soundButton")) {
			// The click sound plays before this toggle. Turning sound off (tile 5 to 6, soundInfo
			// 1) still plays one click, while turning it on from 1 plays none.
			if (soundButton.getCurrentTileIndex() == 5) {
				soundButton.animate(new long[] { 1 }, new int[] { 6 });
				activity.getEditor().putInt("soundInfo", 1);
				activity.getMusic()[0].pause();
			} else {
				soundButton.animate(new long[] { 1 }, new int[] { 5 });
				activity.getEditor().putInt("soundInfo", 2);
				activity.getMusic()[0].play();

			}
			// Committing persists soundInfo, which soundButton() reads the next time the menu is
			// built.
			activity.getEditor().commit();

		} else if (distinguish.equals("startButton")) {

			// Tile 4 is shown on the start button before the scene switches.
			startButton.animate(new long[] { 1 }, new int[] { 4 });
			moveToNextScreen();
		}
	}
	/* Controlling function to move on next screen */
	private void moveToNextScreen() {
		// Clear the old scene, build the vehicle scene, then make it active; the old scene's
		// detach runs afterward on the update thread.
		getSceneManager().clearCurrentScene(getSceneManager().getCurrentScene());
		activity.getVehicleSlcScene().createScene();
		getSceneManager().setScene(activity.getVehicleSlcScene());

	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	public void stopDesireFunction(String distinguish) {

		// Other tags, including soundButton, are ignored here.
		if (distinguish.equals("startButton")) {

			startButton.animate(new long[] { 1 }, new int[] { 4 });

		}
	}

	/**
	 * Menu sprites are not dragged, so both move callbacks do nothing.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameSprite gameSprite, String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite gameAnimatedSprite, String currentObject) {
	}
}
