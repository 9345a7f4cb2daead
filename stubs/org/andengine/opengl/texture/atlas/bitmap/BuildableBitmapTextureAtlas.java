// Stand-in for AndEngine's BuildableBitmapTextureAtlas: an atlas whose regions are placed by a
// builder before it is loaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {

	public BuildableBitmapTextureAtlas(TextureManager textureManager, int width, int height,
			TextureOptions textureOptions) {
		super(textureManager, width, height, textureOptions);
	}

	public BuildableBitmapTextureAtlas build(
			ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> textureAtlasBuilder)
			throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		// Unlike AndEngine, no region sources are handed to the builder, so nothing is placed.
		textureAtlasBuilder.build(this);
		return this;
	}
}
