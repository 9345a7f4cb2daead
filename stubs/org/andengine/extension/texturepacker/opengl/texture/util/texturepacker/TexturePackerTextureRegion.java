// Stand-in for the AndEngine TexturePacker extension's TexturePackerTextureRegion: a region of a
// pack, with its id and source name.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {

	private final int id;
	private final String source;

	public TexturePackerTextureRegion(ITexture texture, int x, int y, int width, int height, int id,
			String source) {
		super(texture, x, y, width, height);
		this.id = id;
		this.source = source;
	}

	public int getID() {
		return id;
	}
}
