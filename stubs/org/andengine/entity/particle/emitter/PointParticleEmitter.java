// Stand-in for AndEngine's PointParticleEmitter: the point particles would come from.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {

	private float centerX, centerY;

	public PointParticleEmitter(float centerX, float centerY) {
		setCenter(centerX, centerY);
	}

	public void setCenter(float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public float getCenterX() {
		return centerX;
	}
}
