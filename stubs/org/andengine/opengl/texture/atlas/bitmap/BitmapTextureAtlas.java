// Stand-in for AndEngine's BitmapTextureAtlas: a texture of the given size that regions are read
// into. Nothing is uploaded anywhere.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {

	private final TextureManager textureManager;
	private final int width, height;
	private final TextureOptions textureOptions;

	public BitmapTextureAtlas(TextureManager textureManager, int width, int height,
			TextureOptions textureOptions) {
		this.textureManager = textureManager;
		this.width = width;
		this.height = height;
		this.textureOptions = textureOptions;
	}

	@Override
	public void load() {
		textureManager.loadTexture(this);
	}
}
