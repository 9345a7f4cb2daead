// Stand-in for the AndEngine TexturePacker extension's TexturePackLoader: reads a pack xml from
// the assets (a <texture file width height> holding <textureregion id src x y width height>
// elements) and the texture image it names.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TexturePackLoader {

	private final TextureManager textureManager;
	private final String assetBasePath;

	public TexturePackLoader(TextureManager textureManager, String assetBasePath) {
		this.textureManager = textureManager;
		this.assetBasePath = assetBasePath;
	}

	public TexturePack loadFromAsset(AssetManager assetManager, String assetPath)
			throws IOException {
		try (InputStream in = assetManager.open(assetBasePath + assetPath)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			BitmapTextureAtlas texture = null;
			TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("texture")) {
					String file = assetBasePath + parser.getAttributeValue(null, "file");
					// Only checks that the image reads, throwing otherwise; unlike AndEngine, no
					// pixels go into the texture.
					BitmapTextureAtlasTextureRegionFactory.readImageSize(assetManager, file);
					// Filtering is fixed at BILINEAR here; AndEngine's loader takes the texture's
					// filter and premultiply settings from the xml.
					texture = new BitmapTextureAtlas(textureManager, intAttribute(parser, "width"),
							intAttribute(parser, "height"), TextureOptions.BILINEAR);
				} else if (parser.getName().equals("textureregion")) {
					library.put(new TexturePackerTextureRegion(texture, intAttribute(parser, "x"),
							intAttribute(parser, "y"), intAttribute(parser, "width"),
							intAttribute(parser, "height"), intAttribute(parser, "id"),
							parser.getAttributeValue(null, "src")));
				}
			}
			return new TexturePack(texture, library);
		} catch (XmlPullParserException e) {
			throw new IOException("Failed parsing " + assetPath, e);
		}
	}

	private static int intAttribute(XmlPullParser parser, String name) {
		return Integer.parseInt(parser.getAttributeValue(null, name));
	}
}
