/*
 * A plain AndEngine sprite with no behaviour of its own: it hands position, size, texture region
 * and buffer manager straight to Sprite.
 */
package com.bravevel.military.truck.wash.spritetouch;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite showing one region, made by Game.getSimpleSprite.
 */
public class GameSprite extends Sprite {

	public GameSprite(float xPos, float yPos, float width, float height,
			ITextureRegion textureRegion, VertexBufferObjectManager vbom) {
		super(xPos, yPos, width, height, textureRegion, vbom);
	}
}
