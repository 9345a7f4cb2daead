// Stand-in for AndEngine's Background: the colour behind a scene.
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

public class Background implements IUpdateHandler {

	private final float red, green, blue;

	/**
	 * The colour is only kept here. AndEngine's Background clears the screen to it when drawn.
	 */
	public Background(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
