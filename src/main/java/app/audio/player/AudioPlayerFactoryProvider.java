/*
 * Dagger factory that builds a new AudioPlayerFactory on each get() call.
 */
package app.audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPlayerFactoryProvider implements Factory<AudioPlayerFactory> {
	public final Provider<Context> contextProvider;
	public final Provider<Logger2> loggerProvider;
	public final Provider<MediaPlayer> mediaPlayerProvider;
	public final Provider<AudioManager> audioManagerProvider;

	public AudioPlayerFactoryProvider(Provider<Context> contextProvider, Provider<Logger2> loggerProvider, Provider<MediaPlayer> mediaPlayerProvider, Provider<AudioManager> audioManagerProvider) {
		this.contextProvider = contextProvider;
		this.loggerProvider = loggerProvider;
		this.mediaPlayerProvider = mediaPlayerProvider;
		this.audioManagerProvider = audioManagerProvider;
	}

	@Override
	public AudioPlayerFactory get() {
		// Passes the providers themselves, not their values, so the factory can resolve its
		// dependencies later; a null provider fails inside the factory's null check.
		return new AudioPlayerFactory(contextProvider, loggerProvider, mediaPlayerProvider, audioManagerProvider);
	}
}
