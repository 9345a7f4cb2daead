// Stand-in for AndEngine's Font: a typeface at a size and colour. No glyphs are drawn.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {

	private final Typeface typeface;
	private final float size;
	private final int color;

	Font(Typeface typeface, float size, int color) {
		this.typeface = typeface;
		this.size = size;
		this.color = color;
	}

	/**
	 * Does nothing here. AndEngine's Font.load loads the font's texture and hands the font to its
	 * font manager.
	 */
	public void load() {
	}
}
