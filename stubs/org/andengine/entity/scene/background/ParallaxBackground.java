// Stand-in for AndEngine's ParallaxBackground: entities that a renderer would draw shifted by
// their factor times the parallax value; nothing is drawn here.
package org.andengine.entity.scene.background;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;

public class ParallaxBackground extends Background {

	private final List<ParallaxEntity> parallaxEntities = new ArrayList<ParallaxEntity>();
	protected float parallaxValue;

	public ParallaxBackground(float red, float green, float blue) {
		super(red, green, blue);
	}

	public void attachParallaxEntity(ParallaxEntity parallaxEntity) {
		parallaxEntities.add(parallaxEntity);
	}

	public static class ParallaxEntity {

		private final float parallaxFactor;
		private final Entity entity;

		public ParallaxEntity(float parallaxFactor, Entity entity) {
			this.parallaxFactor = parallaxFactor;
			this.entity = entity;
		}
	}

	public float getParallaxValue() {
		return parallaxValue;
	}
}
