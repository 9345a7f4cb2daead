// Stand-in for AndEngine's RotationModifier: turns an entity about its centre, in degrees.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends SingleValueEntityModifier {

	public RotationModifier(float duration, float fromRotation, float toRotation) {
		super(duration, fromRotation, toRotation, null, null);
	}

	@Override
	protected void onSetValue(IEntity item, float percentage, float rotation) {
		item.setRotation(rotation);
	}
}
