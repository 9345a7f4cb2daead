// Stand-in for AndEngine's BatchedSpriteParticleSystem: an entity that keeps its emitter, rates,
// particle region, initializers and modifiers. No particles are made or drawn.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Nothing here reads the rates, maximum, initializers, modifiers or spawn flag, while AndEngine's
 * particle system spawns particles each frame at a rate between the two given, up to the maximum,
 * and applies the initializers and modifiers to each.
 */
public class BatchedSpriteParticleSystem extends Entity {

	private final PointParticleEmitter particleEmitter;
	private final float rateMinimum, rateMaximum;
	private final int particlesMaximum;
	private final ITextureRegion textureRegion;
	private final List<IParticleInitializer<UncoloredSprite>> particleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final List<IParticleModifier<UncoloredSprite>> particleModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private boolean particlesSpawnEnabled;

	public BatchedSpriteParticleSystem(PointParticleEmitter particleEmitter, float rateMinimum,
			float rateMaximum, int particlesMaximum, ITextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		this.particleEmitter = particleEmitter;
		this.rateMinimum = rateMinimum;
		this.rateMaximum = rateMaximum;
		this.particlesMaximum = particlesMaximum;
		this.textureRegion = textureRegion;
	}

	public PointParticleEmitter getParticleEmitter() {
		return particleEmitter;
	}

	public void addParticleInitializer(IParticleInitializer<UncoloredSprite> particleInitializer) {
		particleInitializers.add(particleInitializer);
	}

	public void addParticleModifier(IParticleModifier<UncoloredSprite> particleModifier) {
		particleModifiers.add(particleModifier);
	}

	public void setParticlesSpawnEnabled(boolean particlesSpawnEnabled) {
		this.particlesSpawnEnabled = particlesSpawnEnabled;
	}
}
