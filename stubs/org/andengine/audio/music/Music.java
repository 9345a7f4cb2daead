// Stand-in for AndEngine's Music: keeps the play, pause, position, loop and volume state of an
// opened asset. No sound is made.
package org.andengine.audio.music;

public class Music {

	private final MusicManager musicManager;
	private boolean playing, looping;
	private float volume = 1;
	private int positionMillis;

	Music(MusicManager musicManager) {
		this.musicManager = musicManager;
	}

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void seekTo(int positionMillis) {
		this.positionMillis = positionMillis;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public boolean isLooping() {
		return looping;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public float getVolume() {
		return volume;
	}
}
