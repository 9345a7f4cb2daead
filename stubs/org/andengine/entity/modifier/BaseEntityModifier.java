// Stand-in for AndEngine's BaseModifier: whether an entity drops the modifier once it finishes.
package org.andengine.entity.modifier;

public abstract class BaseEntityModifier implements IEntityModifier {

	private boolean autoUnregisterWhenFinished = true;

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return autoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(boolean autoUnregisterWhenFinished) {
		this.autoUnregisterWhenFinished = autoUnregisterWhenFinished;
	}
}
