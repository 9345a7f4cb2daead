// Stand-in for AndEngine's TextureManager: keeps the textures loaded.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {

	private final Set<ITexture> texturesLoaded = new HashSet<ITexture>();

	public synchronized boolean loadTexture(ITexture texture) {
		return texturesLoaded.add(texture);
	}
}
