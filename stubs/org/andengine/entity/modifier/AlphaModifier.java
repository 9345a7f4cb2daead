// Stand-in for AndEngine's AlphaModifier: fades an entity's alpha.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {

	private final float fromAlpha, toAlpha;

	public AlphaModifier(float duration, float fromAlpha, float toAlpha) {
		super(duration, null, null);
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
	}

	@Override
	protected void onSetValue(IEntity item, float percentage) {
		item.setAlpha(fromAlpha + (toAlpha - fromAlpha) * percentage);
	}
}
