package com.bravevel.military.truck.wash.manager;

import com.bravevel.military.truck.wash.Game;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

/**
 * Lazily created singleton; prepareManager must run before any loader, because the loaders read
 * the engine and activity fields it sets.
 */
public class ResourcesManager {

	private Engine engine;
	private Game activity;
	private Camera camera;
	private VertexBufferObjectManager vbom;

	public static void prepareManager(Engine engine, Game activity,
			Camera camera, VertexBufferObjectManager vbom) {

		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().setCamera(camera);
		getInstance().setVbom(vbom);

	}

	public Engine getGameEngine() {
		return getInstance().engine;
	}

	private static ResourcesManager INSTANCE;

	public static ResourcesManager getInstance() {
		// Not synchronized, so the first call is expected from a single thread.
		return INSTANCE == null ? INSTANCE = new ResourcesManager() : INSTANCE;
	}

	/*
	 * This function is used to load the animation regions.
	 * tileCount value defines whether we want to load particular images from the
	 * sprite sheet (0) or the first tileCount images of it.
	 */

	public TiledTextureRegion getAnimatedRegion(String absolutePath,
			String texturePackerXml, int[] imageId, int tileCount) {

		TiledTextureRegion tiledTextureRegion = null;
		TexturePack texturePack = getTexturePack(absolutePath, texturePackerXml);
		TexturePackTextureRegionLibrary texPakLib = texturePack
				.getTexturePackTextureRegionLibrary();

		// With tileCount 0 the regions named in imageId are used in order; any other value takes
		// regions 0 to tileCount-1 and ignores imageId. For example, tileCount 7 gives tiles 0 to 6.
		if (tileCount == 0) {
			TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[imageId.length];
			for (int i = 0; i < regions.length; i++) {
				regions[i] = texPakLib.get(imageId[i]);
			}
			// Every tile comes from the same pack texture, so the tiled region shares one atlas.
			tiledTextureRegion = new TiledTextureRegion(
					texturePack.getTexture(), regions);
		} else {
			TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[tileCount];
			for (int i = 0; i < regions.length; i++) {
				regions[i] = texPakLib.get(i);
			}
			tiledTextureRegion = new TiledTextureRegion(
					texturePack.getTexture(), regions);
		}
		return tiledTextureRegion;

	}

	private TexturePack getTexturePack(String absolutePath, String xmlName) {
		TexturePack texturePack = null;

		// A load error is rethrown with the pack's name, so no caller gets a null pack.
		try {

			texturePack = new TexturePackLoader(activity.getTextureManager(),
					absolutePath).loadFromAsset(activity.getAssets(), xmlName);

			// The texture is loaded here, so the returned regions can be drawn without another
			// load call.
			texturePack.loadTexture();

		} catch (Exception e) {
			throw new IllegalStateException("Cannot load " + absolutePath + xmlName, e);
		}

		return texturePack;

	}

	/* This function is used to load Simple Regions for sprites. */

	public TextureRegion[] loadResource(String localLink, String localXML,
			int[] imgIds) {
		TextureRegion[] textureRegion;

		TexturePack texturePack = getTexturePack(localLink, localXML);
		TexturePackTextureRegionLibrary texPakLib = texturePack
				.getTexturePackTextureRegionLibrary();
		textureRegion = new TextureRegion[imgIds.length];
		for (int i = 0; i < textureRegion.length; i++) {

			// The ids index the pack's region library, so they must match ids in the pack xml.
			textureRegion[i] = texPakLib.get(imgIds[i]);

		}
		return textureRegion;
	}

	/* This function is used to load the entire sprite sheet. */

	public TextureRegion[] loadEntireResource(String localLink,
			String localXML, int spritesInSpriteSheet) {

		TextureRegion[] textureRegion;

		TexturePack texturePack = getTexturePack(localLink, localXML);
		TexturePackTextureRegionLibrary texPakLib = texturePack
				.getTexturePackTextureRegionLibrary();

		// spritesInSpriteSheet must not exceed the number of regions in the pack, because ids 0 to
		// count-1 are looked up.
		textureRegion = new TextureRegion[spritesInSpriteSheet];
		for (int i = 0; i < textureRegion.length; i++) {

			textureRegion[i] = texPakLib.get(i);

		}
		return textureRegion;
	}

	public Music[] loadMusicResource(String[] musicFile) {
		// This sets the asset base path for all MusicFactory calls, so file names are relative to
		// mfx/.
		MusicFactory.setAssetBasePath("mfx/");
		Music[] music = new Music[musicFile.length];
		// A failing file leaves only its own slot null; the later files still load.
		for (int i = 0; i < music.length; i++) {
			try {
				music[i] = MusicFactory.createMusicFromAsset(
						activity.getMusicManager(), activity, musicFile[i]);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return music;
	}

	/*
	 * This function is used for font loading purpose, we just need to pass the
	 * path with font name.
	 * we can modify its value to modify the size of the text
	 */

	public Font loadFont(String selectedFont, float width) {
		// The size is scaled from width through activity.getSize with "w", so text size follows
		// the screen; glyphs go into a 512x512 texture.
		Font font = FontFactory.createFromAsset(activity.getEngine()
				.getFontManager(), activity.getEngine().getTextureManager(),
				512, 512, TextureOptions.BILINEAR, activity.getAssets(),
				selectedFont, activity.getSize("w", width), true,
				Color.BLACK_ARGB_PACKED_INT);
		font.load();
		return font;

	}

	public TextureRegion getSimpleRegion(int width, int height, String fileName) {

		// The atlas must be at least as large as the image, because the image is placed at 0,0.
		BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(
				engine.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The atlas is loaded before the region is created, and the bitmap is read from assets
		// when the texture is uploaded.
		engine.getTextureManager().loadTexture(commonAtlas);
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(commonAtlas, activity, fileName, 0, 0);
	}

	public TiledTextureRegion getTiledRegion(int width, int height,
			String fileName, int col, int row) {
		BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(
				engine.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
		// The image is split into col by row equal tiles inside the atlas.
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(commonTiledTextureAtlas, activity,
						fileName, 0, 0, col, row);
	}

	public Camera getCamera() {
		return camera;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public VertexBufferObjectManager getVbom() {
		return vbom;
	}

	public void setVbom(VertexBufferObjectManager vbom) {
		this.vbom = vbom;
	}

}
