// Stand-in for AndEngine's ITextureAtlasBuilder: places an atlas's regions.
package org.andengine.opengl.texture.atlas.buildable.builder;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public interface ITextureAtlasBuilder<S, T> {

	void build(BitmapTextureAtlas textureAtlas) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception {
	}
}
