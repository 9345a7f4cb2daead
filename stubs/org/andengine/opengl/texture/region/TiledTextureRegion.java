// Stand-in for AndEngine's TiledTextureRegion: the tiles of one texture, by index.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Keeps no current tile index, which AndEngine's tiled region tracks itself.
 */
public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITexture texture;
	private final ITextureRegion[] textureRegions;

	public TiledTextureRegion(ITexture texture, ITextureRegion... textureRegions) {
		this.texture = texture;
		this.textureRegions = textureRegions;
	}

	@Override
	public ITexture getTexture() {
		return texture;
	}

	@Override
	public int getTileCount() {
		return textureRegions.length;
	}

	@Override
	public ITextureRegion getTextureRegion(int tileIndex) {
		return textureRegions[tileIndex];
	}
}
