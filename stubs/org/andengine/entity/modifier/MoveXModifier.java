// Stand-in for AndEngine's MoveXModifier: moves an entity's x.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends SingleValueEntityModifier {

	public MoveXModifier(float duration, float fromX, float toX) {
		this(duration, fromX, toX, null, null);
	}

	public MoveXModifier(float duration, float fromX, float toX, IEaseFunction easeFunction) {
		this(duration, fromX, toX, null, easeFunction);
	}

	public MoveXModifier(float duration, float fromX, float toX, IEntityModifierListener listener,
			IEaseFunction easeFunction) {
		super(duration, fromX, toX, listener, easeFunction);
	}

	@Override
	protected void onSetValue(IEntity item, float percentage, float x) {
		item.setX(x);
	}
}
