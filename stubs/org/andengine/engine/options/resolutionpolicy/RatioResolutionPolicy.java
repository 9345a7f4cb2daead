// Stand-in for AndEngine's RatioResolutionPolicy: the surface keeps the given aspect ratio.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	private final float ratio;

	public RatioResolutionPolicy(float width, float height) {
		this.ratio = width / height;
	}
}
