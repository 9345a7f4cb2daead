// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: keeps its spacing settings; it places
// no pixels, as nothing is drawn.
package org.andengine.opengl.texture.atlas.buildable.builder;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {

	private final int borderSpacing, sourceSpacing, sourcePadding;

	public BlackPawnTextureAtlasBuilder(int borderSpacing, int sourceSpacing, int sourcePadding) {
		this.borderSpacing = borderSpacing;
		this.sourceSpacing = sourceSpacing;
		this.sourcePadding = sourcePadding;
	}

	@Override
	public void build(BitmapTextureAtlas textureAtlas) {
	}
}
