// Stand-in for AndEngine's BaseAudioManager: the master volume of one kind of audio.
package org.andengine.audio;

public class BaseAudioManager {

	private float masterVolume = 1;

	public float getMasterVolume() {
		return masterVolume;
	}

	public void setMasterVolume(float masterVolume) {
		// Only stored here; AndEngine also passes the new volume on to each audio entity it
		// manages.
		this.masterVolume = masterVolume;
	}
}
