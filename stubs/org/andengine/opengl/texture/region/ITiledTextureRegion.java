// Stand-in for AndEngine's ITiledTextureRegion: a list of regions shown one at a time.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

	int getTileCount();

	ITextureRegion getTextureRegion(int tileIndex);
}
