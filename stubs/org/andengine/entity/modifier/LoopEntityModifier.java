// Stand-in for AndEngine's LoopEntityModifier: restarts its modifier each time it finishes,
// forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Loops forever only, while AndEngine's LoopEntityModifier can also take a loop count and a
 * listener.
 */
public class LoopEntityModifier extends BaseEntityModifier {

	private final IEntityModifier entityModifier;

	public LoopEntityModifier(IEntityModifier entityModifier) {
		this.entityModifier = entityModifier;
	}

	@Override
	public float onUpdate(float secondsElapsed, IEntity item) {
		float used = 0;
		while (used < secondsElapsed) {
			float step = entityModifier.onUpdate(secondsElapsed - used, item);
			used += step;
			if (!entityModifier.isFinished() || step == 0) {
				break;
			}
			entityModifier.reset();
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		entityModifier.reset();
	}
}
