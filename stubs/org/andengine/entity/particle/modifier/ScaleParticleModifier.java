// Stand-in for AndEngine's ScaleParticleModifier: scales each particle between two times of its
// life.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ScaleParticleModifier<T extends IEntity> implements IParticleModifier<T> {

	private final float fromTime, toTime, fromScale, toScale;

	public ScaleParticleModifier(float fromTime, float toTime, float fromScale, float toScale) {
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.fromScale = fromScale;
		this.toScale = toScale;
	}
}
