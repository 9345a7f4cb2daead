// Stand-in for AndEngine's Engine. Nothing is drawn: the update loop runs as frames of about 1/60 s
// posted on the main looper, so the host's clock drives it. Each frame runs the runnables queued
// for the update thread, the engine's update handlers, the scene and the camera's HUD. Setting a
// scene logs it, in place of the renderer.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	private static final long FRAME_MILLIS = 16;

	private final Camera camera;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final MusicManager musicManager = new MusicManager();
	private final SoundManager soundManager = new SoundManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	// Handlers may be registered from background threads, so both lists are thread-safe.
	private final List<IUpdateHandler> updateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final Queue<Runnable> updateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Scene scene;
	private boolean running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float secondsElapsed = (now - lastFrame) / 1000f;
			lastFrame = now;
			onUpdate(secondsElapsed);
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public Engine(EngineOptions engineOptions) {
		this.camera = engineOptions.getCamera();
	}

	public void start() {
		if (!running) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	public boolean isRunning() {
		return running;
	}

	void onUpdate(float secondsElapsed) {
		// Runnables queued while these run wait for the next frame.
		for (int i = updateThreadRunnables.size(); i > 0; i--) {
			updateThreadRunnables.poll().run();
		}
		for (IUpdateHandler updateHandler : updateHandlers) {
			updateHandler.onUpdate(secondsElapsed);
		}
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
		if (camera.getHUD() != null) {
			camera.getHUD().onUpdate(secondsElapsed);
		}
	}

	/** The camera covers the whole surface, so surface and scene coordinates are the same. */
	public boolean onTouch(MotionEvent motionEvent) {
		TouchEvent touchEvent = new TouchEvent(motionEvent.getActionMasked(), motionEvent.getX(),
				motionEvent.getY(), motionEvent.getPointerId(motionEvent.getActionIndex()));
		if (camera.getHUD() != null && camera.getHUD().onSceneTouchEvent(touchEvent)) {
			return true;
		}
		return scene != null && scene.onSceneTouchEvent(touchEvent);
	}

	public void runOnUpdateThread(Runnable runnable) {
		updateThreadRunnables.add(runnable);
	}

	public void registerUpdateHandler(IUpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler updateHandler) {
		updateHandlers.remove(updateHandler);
	}

	public void setScene(Scene scene) {
		this.scene = scene;
		// A null scene throws NullPointerException here, unlike AndEngine, whose setScene just
		// stores it.
		Log.i("Engine", "scene shown: " + scene.getClass().getSimpleName());
	}

	public Scene getScene() {
		return scene;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}
}
