// Stand-in for AndEngine's IModifier: changes an item over time, telling its listener when it
// starts and finishes.
package org.andengine.util.modifier;

public interface IModifier<T> {

	/** Returns the seconds used, which are fewer than given once the modifier finishes. */
	float onUpdate(float secondsElapsed, T item);

	boolean isFinished();

	void reset();

	boolean isAutoUnregisterWhenFinished();

	void setAutoUnregisterWhenFinished(boolean autoUnregisterWhenFinished);

	interface IModifierListener<T> {

		void onModifierStarted(IModifier<T> modifier, T item);

		void onModifierFinished(IModifier<T> modifier, T item);
	}
}
