// Stand-in for AndEngine's AutoParallaxBackground: the parallax value grows by its change per
// second each frame, so the entities scroll by themselves.
package org.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {

	private final float parallaxChangePerSecond;

	public AutoParallaxBackground(float red, float green, float blue, float parallaxChangePerSecond) {
		super(red, green, blue);
		this.parallaxChangePerSecond = parallaxChangePerSecond;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		parallaxValue += parallaxChangePerSecond * secondsElapsed;
	}
}
