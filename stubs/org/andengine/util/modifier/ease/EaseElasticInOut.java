// Stand-in for AndEngine's EaseElasticInOut: springs away from 0 in the first half and settles
// at 1 in the second.
package org.andengine.util.modifier.ease;

public class EaseElasticInOut implements IEaseFunction {

	private static final EaseElasticInOut INSTANCE = new EaseElasticInOut();

	public static EaseElasticInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float t = secondsElapsed / duration;
		if (t == 0 || t == 1) {
			return t;
		}
		// The first half mirrors the second, so the curve is symmetric about its middle.
		return t < 0.5f ? -0.5f * EaseElasticOut.decayingWave(1 - 2 * t, 0.45f)
				: 1 + 0.5f * EaseElasticOut.decayingWave(2 * t - 1, 0.45f);
	}
}
