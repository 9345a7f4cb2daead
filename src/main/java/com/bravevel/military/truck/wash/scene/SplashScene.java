/*
 * Shows a full-screen splash image and, three seconds after createScene, replaces itself with the
 * menu scene. createResource must run first to store the instance and the Game activity that
 * splashBg and the timer callback use.
 */
package com.bravevel.military.truck.wash.scene;

import com.bravevel.military.truck.wash.Game;
import com.bravevel.military.truck.wash.manager.SceneManager;
import com.bravevel.military.truck.wash.spritetouch.GameSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

public class SplashScene extends Scene {

	private static SplashScene instance;
	private Game activity;
	private GameSprite splashBg;

	public static SplashScene getSplashSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
	}

	public void createScene() {
		this.reset();
		setCullingEnabled(true);
		splashBg();
		moveToMenuScreen();
	}

	private void moveToMenuScreen() {

		// The timer counts 3 s of engine updates on this scene before the callback runs.
		this.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				// The handler is removed before the scene is cleared and the menu built, so the
				// switch happens only once.
				SplashScene.this.unregisterUpdateHandler(pTimerHandler);
				getSceneManager().clearCurrentScene(SplashScene.this);
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());

			}
		}));

	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	private void splashBg() {

		// Uses element 0 of the splash region array.
		splashBg = activity.getSimpleSprite(0, 0, 100f, 100f,
				activity.getSplashResourceRegion()[0]);
		attachChild(splashBg);

	}

}
