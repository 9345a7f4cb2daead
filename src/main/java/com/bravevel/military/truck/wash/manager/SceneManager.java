/*
 * Singleton that sets the engine's active scene, remembers it, and tears a scene down before a
 * switch. clearCurrentScene clears handlers, touch areas and modifiers on the scene and on the
 * game's HUD at once. Detaching the scene's children is queued to the update thread. MenuScene and
 * SplashScene clear the old scene, build the next one, then call setScene.
 */
package com.bravevel.military.truck.wash.manager;

import com.bravevel.military.truck.wash.Game;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {

	/**
	 * Read when the singleton is first built, so ResourcesManager.prepareManager must have run
	 * before; otherwise this stays null and setScene fails.
	 */
	private Engine engine = ResourcesManager.getInstance().getGameEngine();

	private Game activity;

	private Scene currentScene;

	public void setScene(Scene scene) {
		engine.setScene(scene);
		currentScene = scene;
	}

	private static SceneManager INSTANCE;

	public static SceneManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SceneManager();
		}
		return INSTANCE;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	public void clearCurrentScene(final Scene scene) {

		// Fetched on each call because the constructor does not set it.
		activity = Game.getGameInstance();
		detachAllChildren(scene);
		scene.unregisterUpdateHandler(scene);
		scene.setIgnoreUpdate(true);
		scene.clearTouchAreas();
		scene.clearEntityModifiers();
		scene.clearUpdateHandlers();
		activity.getHud().clearUpdateHandlers();
		activity.getHud().clearEntityModifiers();
		activity.getHud().clearTouchAreas();
		activity.getHud().clearChildScene();

	}

	private void detachAllChildren(final Scene scene) {

		// The detach runs later, on the engine's update thread, so callers' next steps happen
		// before the old scene leaves the graph.
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				scene.clearChildScene();
				scene.detachSelf();
				scene.detachChildren();

			}
		});

	}
}
