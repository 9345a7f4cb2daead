// Stand-in for AndEngine's ScreenCapture: on the next frame, where the renderer would read the
// screen, it writes a blank width x height PNG to the path, then calls back.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {

	private int captureWidth, captureHeight;
	private String filePath;
	private IScreenCaptureCallback callback;

	public void capture(int width, int height, String filePath, IScreenCaptureCallback callback) {
		this.captureWidth = width;
		this.captureHeight = height;
		this.filePath = filePath;
		this.callback = callback;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		if (callback == null) {
			return;
		}
		IScreenCaptureCallback pending = callback;
		callback = null;
		Bitmap bitmap = Bitmap.createBitmap(captureWidth, captureHeight, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(filePath)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			pending.onScreenCaptureFailed(filePath, e);
			return;
		}
		pending.onScreenCaptured(filePath);
	}

	public interface IScreenCaptureCallback {

		void onScreenCaptured(String filePath);

		void onScreenCaptureFailed(String filePath, Exception exception);
	}
}
