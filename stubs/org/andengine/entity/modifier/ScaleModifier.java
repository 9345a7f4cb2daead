// Stand-in for AndEngine's ScaleModifier: scales an entity about its centre, both axes alike or
// each on its own.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Takes no listener, while AndEngine's ScaleModifier also has constructors that take an entity
 * modifier listener.
 */
public class ScaleModifier extends DurationEntityModifier {

	private final float fromScaleX, toScaleX, fromScaleY, toScaleY;

	public ScaleModifier(float duration, float fromScale, float toScale, IEaseFunction easeFunction) {
		this(duration, fromScale, toScale, fromScale, toScale, easeFunction);
	}

	public ScaleModifier(float duration, float fromScaleX, float toScaleX, float fromScaleY,
			float toScaleY, IEaseFunction easeFunction) {
		super(duration, null, easeFunction);
		this.fromScaleX = fromScaleX;
		this.toScaleX = toScaleX;
		this.fromScaleY = fromScaleY;
		this.toScaleY = toScaleY;
	}

	@Override
	protected void onSetValue(IEntity item, float percentage) {
		item.setScale(fromScaleX + (toScaleX - fromScaleX) * percentage,
				fromScaleY + (toScaleY - fromScaleY) * percentage);
	}
}
