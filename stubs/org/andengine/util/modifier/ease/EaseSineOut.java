// Stand-in for AndEngine's EaseSineOut: a quarter sine wave, fast at first.
package org.andengine.util.modifier.ease;

public class EaseSineOut implements IEaseFunction {

	private static final EaseSineOut INSTANCE = new EaseSineOut();

	public static EaseSineOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		return (float) Math.sin(secondsElapsed / duration * Math.PI / 2);
	}
}
