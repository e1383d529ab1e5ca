/*
 * Dagger factory that builds a new AudioDeviceChecker from the AudioManager its provider returns
 * at call time.
 */
package app.audio;

import android.media.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolumeControllerProvider implements Factory<AudioDeviceChecker> {
	public final Provider<AudioManager> audioManagerProvider;

	public VolumeControllerProvider(Provider<AudioManager> audioManagerProvider) {
		this.audioManagerProvider = audioManagerProvider;
	}

	@Override
	public AudioDeviceChecker get() {
		return new AudioDeviceChecker(audioManagerProvider.get());
	}
}
