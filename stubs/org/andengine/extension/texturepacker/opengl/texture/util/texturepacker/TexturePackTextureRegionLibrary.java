// Stand-in for the AndEngine TexturePacker extension's TexturePackTextureRegionLibrary: a pack's
// regions by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.util.SparseArray;

public class TexturePackTextureRegionLibrary {

	private final SparseArray<TexturePackerTextureRegion> regions = new SparseArray<TexturePackerTextureRegion>();

	/**
	 * Regions are kept by id only here. AndEngine's library also keeps them by source name.
	 */
	public void put(TexturePackerTextureRegion region) {
		regions.put(region.getID(), region);
	}

	public TexturePackerTextureRegion get(int id) {
		return regions.get(id);
	}
}
