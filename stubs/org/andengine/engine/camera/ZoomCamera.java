// Stand-in for AndEngine's ZoomCamera; the game never zooms or moves it.
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {

	private boolean boundsEnabled;

	public ZoomCamera(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void setBoundsEnabled(boolean boundsEnabled) {
		this.boundsEnabled = boundsEnabled;
	}
}
