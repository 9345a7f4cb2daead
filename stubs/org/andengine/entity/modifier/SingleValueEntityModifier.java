// Stand-in for AndEngine's single-value span modifiers: moves one value of an entity from a start
// to an end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueEntityModifier extends DurationEntityModifier {

	private final float fromValue, toValue;

	protected SingleValueEntityModifier(float duration, float fromValue, float toValue,
			IEntityModifierListener listener, IEaseFunction easeFunction) {
		super(duration, listener, easeFunction);
		this.fromValue = fromValue;
		this.toValue = toValue;
	}

	protected abstract void onSetValue(IEntity item, float percentage, float value);

	@Override
	protected void onSetValue(IEntity item, float percentage) {
		onSetValue(item, percentage, fromValue + (toValue - fromValue) * percentage);
	}
}
