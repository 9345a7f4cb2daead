// Stand-in for AndEngine's RotationModifier: turns an entity about its centre, in degrees.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {

	private final float fromRotation, toRotation;

	public RotationModifier(float duration, float fromRotation, float toRotation) {
		super(duration, null, null);
		this.fromRotation = fromRotation;
		this.toRotation = toRotation;
	}

	@Override
	protected void onSetValue(IEntity item, float percentage) {
		item.setRotation(fromRotation + (toRotation - fromRotation) * percentage);
	}
}
