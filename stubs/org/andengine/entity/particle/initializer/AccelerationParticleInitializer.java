// Stand-in for AndEngine's AccelerationParticleInitializer: the range of a new particle's
// acceleration.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	/**
	 * Only stored; AndEngine gives each particle an acceleration in these ranges.
	 */
	private final float minAccelerationX, maxAccelerationX, minAccelerationY, maxAccelerationY;

	public AccelerationParticleInitializer(float minAccelerationX, float maxAccelerationX,
			float minAccelerationY, float maxAccelerationY) {
		this.minAccelerationX = minAccelerationX;
		this.maxAccelerationX = maxAccelerationX;
		this.minAccelerationY = minAccelerationY;
		this.maxAccelerationY = maxAccelerationY;
	}
}
