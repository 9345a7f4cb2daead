// Stand-in for AndEngine's AlphaModifier: fades an entity's alpha.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends SingleValueEntityModifier {

	public AlphaModifier(float duration, float fromAlpha, float toAlpha) {
		super(duration, fromAlpha, toAlpha, null, null);
	}

	@Override
	protected void onSetValue(IEntity item, float percentage, float alpha) {
		item.setAlpha(alpha);
	}
}
