package com.bravevel.military.truck.wash;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bravevel.military.truck.wash.manager.ResourcesManager;
import com.bravevel.military.truck.wash.manager.SceneManager;
import com.bravevel.military.truck.wash.scene.VehicleDecorateScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the Game activity as its host does, on a landscape 800x480 screen, and plays it as a
 * player would: game time passes on the main looper and touches go to the render surface view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameRun {

	protected ActivityController<Game> controller;
	protected Game game;

	@Before
	public void startGame() throws Exception {
		// A new process starts with no singletons; Robolectric keeps statics across tests.
		for (Class<?> singleton : new Class<?>[] { SceneManager.class, ResourcesManager.class }) {
			Field instance = singleton.getDeclaredField("INSTANCE");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// Background AsyncTask work waits here until runAll, so the test decides when it happens.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		// setup takes the activity through create, start and resume and makes it visible.
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
		// The loader's background work runs before game time moves on.
		background.runAll();
	}

	/**
	 * Idles the main looper for that much fake time; any part of a millisecond is dropped.
	 */
	protected void advance(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene scene() {
		return game.getEngine().getScene();
	}

	/** Sends a touch at a point given in percent of the screen's width and height. */
	protected void touch(int action, float xPercent, float yPercent) {
		// Touches go to the render view, as a finger's would, so the engine's own hit testing
		// decides what is touched.
		View view = game.findViewById(R.id.xmllayoutRenderSurfaceView);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, game.getSize("w", xPercent),
				game.getSize("h", yPercent), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// Each touch lets 20 ms pass, so the engine handles it before the next one.
		advance(0.02f);
	}

	protected void tap(float xPercent, float yPercent) {
		touch(MotionEvent.ACTION_DOWN, xPercent, yPercent);
		touch(MotionEvent.ACTION_UP, xPercent, yPercent);
	}

	/** The centre of an entity, where it really stands on the screen, in percent. */
	protected float[] centre(Entity entity) {
		float[] scene = entity.convertLocalToSceneCoordinates(entity.getWidth() / 2,
				entity.getHeight() / 2);
		// Back to percent, so the point can go through touch.
		return new float[] { scene[0] * 100 / game.getSize("w", 100),
				scene[1] * 100 / game.getSize("h", 100) };
	}

	protected void tap(Entity entity) {
		float[] at = centre(entity);
		tap(at[0], at[1]);
	}

	/** Presses on an entity's centre, moves through the given points (in percent), lets go. */
	protected void drag(Entity entity, float... path) {
		float[] at = centre(entity);
		touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
		// path holds x, y pairs. An odd last value is left out of the moves, and an empty path
		// throws.
		for (int i = 0; i < path.length; i += 2) {
			touch(MotionEvent.ACTION_MOVE, path[i], path[i + 1]);
		}
		// Lets go where the last move ended.
		touch(MotionEvent.ACTION_UP, path[path.length - 2], path[path.length - 1]);
	}

	/** From the start, through the menu and the selection of car i (0 to 4), to the wash scene. */
	protected void washCar(int car) {
		// Six seconds cover the splash and the menu buttons growing in.
		advance(6);
		tap(50, 68);
		for (int i = 0; i < car; i++) {
			// Each right-arrow tap scrolls by one car, and 0.6 s lets the scroll end before the
			// next tap.
			tap(65.5f, 73);
			advance(0.6f);
		}
		// The centred car is under 50%, 47.5%.
		tap(50, 47.5f);
	}

	/** From the start, through the wash of car 0 and both drive-through scenes, to the decorate scene. */
	protected void decorateCar() {
		washCar(0);
		tap(50, 82.5f);
		// Steps 0.1 s at a time and never ends if the decorate scene is not reached.
		while (!(scene() instanceof VehicleDecorateScene)) {
			advance(0.1f);
		}
	}
}
