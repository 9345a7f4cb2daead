// Stand-in for AndEngine's Sprite: a rectangle showing a texture region, and a touch area.
// Nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {

	private final ITextureRegion textureRegion;
	private int blendFunctionSource, blendFunctionDestination;

	public Sprite(float x, float y, float width, float height, ITextureRegion textureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, width, height);
		this.textureRegion = textureRegion;
	}

	/**
	 * AndEngine uses these as the OpenGL blend factors when drawing the sprite; here they are
	 * never read.
	 */
	public void setBlendFunction(int source, int destination) {
		blendFunctionSource = source;
		blendFunctionDestination = destination;
	}

	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX,
			float touchAreaLocalY) {
		return false;
	}
}
