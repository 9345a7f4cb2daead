// Stand-in for AndEngine's DelayModifier: changes nothing for its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {

	public DelayModifier(float duration) {
		this(duration, null);
	}

	public DelayModifier(float duration, IEntityModifierListener listener) {
		super(duration, listener, null);
	}

	@Override
	protected void onSetValue(IEntity item, float percentage) {
	}
}
