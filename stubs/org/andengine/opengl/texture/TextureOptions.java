// Stand-in for AndEngine's TextureOptions: the filtering settings a texture is made with.
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR = new TextureOptions(false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true);

	private final boolean preMultiplyAlpha;

	private TextureOptions(boolean preMultiplyAlpha) {
		this.preMultiplyAlpha = preMultiplyAlpha;
	}
}
