// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another, handing
// the time one leaves over to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifier[] entityModifiers;
	private int current;
	private boolean autoUnregisterWhenFinished = true;

	public SequenceEntityModifier(IEntityModifier... entityModifiers) {
		this.entityModifiers = entityModifiers;
	}

	@Override
	public float onUpdate(float secondsElapsed, IEntity item) {
		float used = 0;
		while (current < entityModifiers.length) {
			used += entityModifiers[current].onUpdate(secondsElapsed - used, item);
			if (!entityModifiers[current].isFinished()) {
				break;
			}
			current++;
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return current == entityModifiers.length;
	}

	@Override
	public void reset() {
		current = 0;
		for (IEntityModifier entityModifier : entityModifiers) {
			entityModifier.reset();
		}
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return autoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(boolean autoUnregisterWhenFinished) {
		this.autoUnregisterWhenFinished = autoUnregisterWhenFinished;
	}
}
