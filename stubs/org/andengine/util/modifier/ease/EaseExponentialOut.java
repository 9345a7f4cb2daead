// Stand-in for AndEngine's EaseExponentialOut: fast at first, settling exponentially at 1.
package org.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {

	private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

	public static EaseExponentialOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float t = secondsElapsed / duration;
		return t == 1 ? 1 : 1 - (float) Math.pow(2, -10 * t);
	}
}
