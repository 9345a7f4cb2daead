// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: reads an asset image's size
// and makes the region, or the col x row tiles, it takes in an atlas.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	/** The width and height of an asset image; throws when it can't be read. */
	public static int[] readImageSize(AssetManager assetManager, String assetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = assetManager.open(assetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + assetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + assetPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}

	public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas textureAtlas,
			Context context, String assetPath) {
		// Fixed at 0,0; in AndEngine the atlas builder places such regions later.
		return createFromAsset(textureAtlas, context, assetPath, 0, 0);
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas textureAtlas, Context context,
			String assetPath, int x, int y) {
		int[] size = readImageSize(context.getAssets(), assetPath);
		// Unlike AndEngine, the image is not added to the atlas, nor checked to fit inside it.
		return new TextureRegion(textureAtlas, x, y, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas textureAtlas,
			Context context, String assetPath, int x, int y, int tileColumns, int tileRows) {
		int[] size = readImageSize(context.getAssets(), assetPath);
		int tileWidth = size[0] / tileColumns, tileHeight = size[1] / tileRows;
		ITextureRegion[] tiles = new ITextureRegion[tileColumns * tileRows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(textureAtlas, x + (i % tileColumns) * tileWidth,
					y + (i / tileColumns) * tileHeight, tileWidth, tileHeight);
		}
		return new TiledTextureRegion(textureAtlas, tiles);
	}
}
