// Stand-in for AndEngine's FontFactory: reads a font asset.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {

	public static Font createFromAsset(FontManager fontManager, TextureManager textureManager,
			int textureWidth, int textureHeight, TextureOptions textureOptions,
			AssetManager assetManager, String assetPath, float size, boolean antiAlias, int color) {
		// Ignores the texture settings, anti-aliasing and managers, which AndEngine uses.
		return new Font(Typeface.createFromAsset(assetManager, assetPath), size, color);
	}
}
