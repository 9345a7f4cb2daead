// Stand-in for AndEngine's MusicFactory: opens a music asset under the base path.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		MusicFactory.assetBasePath = assetBasePath;
	}

	public static Music createMusicFromAsset(MusicManager musicManager, Context context,
			String assetPath) throws IOException {
		// Opened only so a missing asset throws IOException; nothing is read from it.
		InputStream in = context.getAssets().open(assetBasePath + assetPath);
		in.close();
		return new Music(musicManager);
	}
}
