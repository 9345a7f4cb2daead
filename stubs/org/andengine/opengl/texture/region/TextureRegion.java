// Stand-in for AndEngine's TextureRegion: a rectangle of a texture, in texture pixels.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {

	private final ITexture texture;
	private final float x, y, width, height;

	public TextureRegion(ITexture texture, float x, float y, float width, float height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public ITexture getTexture() {
		return texture;
	}
}
