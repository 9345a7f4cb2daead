// Stand-in for AndEngine's Camera: the visible area and the HUD drawn above the scene.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {

	private final float width, height;
	private HUD hud;

	/**
	 * The x and y are dropped here, unlike AndEngine, whose Camera keeps them as its left and top.
	 */
	public Camera(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
	}

	public HUD getHUD() {
		return hud;
	}

	public void setHUD(HUD hud) {
		this.hud = hud;
	}
}
