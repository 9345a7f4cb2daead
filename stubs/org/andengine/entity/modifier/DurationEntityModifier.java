// Stand-in for AndEngine's duration modifiers: moves a value from its start to its end over a
// duration, along an ease function (linear without one), and tells the listener when it starts
// and finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends BaseEntityModifier {

	private final float duration;
	private final IEntityModifierListener listener;
	private final IEaseFunction easeFunction;
	private float secondsElapsed;
	private boolean started, finished;

	protected DurationEntityModifier(float duration, IEntityModifierListener listener,
			IEaseFunction easeFunction) {
		this.duration = duration;
		this.listener = listener;
		this.easeFunction = easeFunction;
	}

	/** Sets the entity's value for the given share of the change, 0 at the start and 1 at the end. */
	protected abstract void onSetValue(IEntity item, float percentage);

	@Override
	public float onUpdate(float secondsElapsed, IEntity item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.onModifierStarted(this, item);
			}
		}
		float used = Math.min(secondsElapsed, duration - this.secondsElapsed);
		this.secondsElapsed += used;
		float percentage = this.secondsElapsed >= duration ? 1
				: easeFunction == null ? this.secondsElapsed / duration
						: easeFunction.getPercentage(this.secondsElapsed, duration);
		onSetValue(item, percentage);
		if (this.secondsElapsed >= duration) {
			finished = true;
			if (listener != null) {
				listener.onModifierFinished(this, item);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		secondsElapsed = 0;
		started = finished = false;
	}
}
