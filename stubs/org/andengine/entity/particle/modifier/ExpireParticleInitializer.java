// Stand-in for AndEngine's ExpireParticleInitializer: each particle's lifetime, in seconds.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	/**
	 * Only stored; AndEngine's class expires each particle after this.
	 */
	private float lifeTime;

	public ExpireParticleInitializer(float lifeTime) {
		this.lifeTime = lifeTime;
	}

	public void setLifeTime(float lifeTime) {
		this.lifeTime = lifeTime;
	}
}
