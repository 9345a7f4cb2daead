// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another, handing
// the time one leaves over to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends BaseEntityModifier {

	private final IEntityModifier[] entityModifiers;
	private int current;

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
}
