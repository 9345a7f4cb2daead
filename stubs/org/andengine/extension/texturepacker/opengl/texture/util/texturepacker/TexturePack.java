// Stand-in for the AndEngine TexturePacker extension's TexturePack: a pack's texture and regions.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;

public class TexturePack {

	private final ITexture texture;
	private final TexturePackTextureRegionLibrary textureRegionLibrary;

	public TexturePack(ITexture texture, TexturePackTextureRegionLibrary textureRegionLibrary) {
		this.texture = texture;
		this.textureRegionLibrary = textureRegionLibrary;
	}

	public ITexture getTexture() {
		return texture;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return textureRegionLibrary;
	}

	public void loadTexture() {
		texture.load();
	}
}
