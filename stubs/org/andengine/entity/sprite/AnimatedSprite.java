// Stand-in for AndEngine's AnimatedSprite: shows one tile of a tiled region at a time and, once
// animated, cycles the given frames, each for its duration in milliseconds, looping.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private final ITiledTextureRegion tiledTextureRegion;
	private int currentTileIndex;
	private long[] frameDurations;
	private int[] frames;
	private long frameDurationsSum;
	private float animationMillis;

	public AnimatedSprite(float x, float y, float width, float height,
			ITiledTextureRegion tiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, width, height, tiledTextureRegion, vertexBufferObjectManager);
		this.tiledTextureRegion = tiledTextureRegion;
	}

	public void animate(long[] frameDurations, int[] frames) {
		this.frameDurations = frameDurations;
		this.frames = frames;
		frameDurationsSum = 0;
		for (long duration : frameDurations) {
			frameDurationsSum += duration;
		}
		animationMillis = 0;
		setCurrentTileIndex(frames[0]);
	}

	public int getCurrentTileIndex() {
		return currentTileIndex;
	}

	public void setCurrentTileIndex(int tileIndex) {
		// Throws for a tile the region does not have.
		tiledTextureRegion.getTextureRegion(tileIndex);
		currentTileIndex = tileIndex;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		if (frames != null && frames.length > 1) {
			animationMillis = (animationMillis + secondsElapsed * 1000) % frameDurationsSum;
			float frameEnd = 0;
			for (int i = 0; i < frames.length; i++) {
				frameEnd += frameDurations[i];
				if (animationMillis < frameEnd) {
					setCurrentTileIndex(frames[i]);
					break;
				}
			}
		}
	}
}
