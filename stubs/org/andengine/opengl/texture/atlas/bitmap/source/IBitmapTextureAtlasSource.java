// Stand-in for AndEngine's IBitmapTextureAtlasSource, the source type atlas builders name.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
