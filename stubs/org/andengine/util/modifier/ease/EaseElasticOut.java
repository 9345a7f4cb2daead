// Stand-in for AndEngine's EaseElasticOut: overshoots 1 and springs back to it.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {

	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float t = secondsElapsed / duration;
		return t == 0 || t == 1 ? t : 1 + decayingWave(t, 0.3f);
	}

	/** A sine wave of the given period that starts at 0 and fades as 2^(-10 t). */
	static float decayingWave(float t, float period) {
		return (float) (Math.pow(2, -10 * t) * Math.sin((t - period / 4) * 2 * Math.PI / period));
	}
}
