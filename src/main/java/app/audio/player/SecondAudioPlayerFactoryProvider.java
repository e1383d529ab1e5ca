/*
 * Dagger factory that builds a new SecondAudioPlayerFactory on each get() call.
 */
package app.audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondAudioPlayerFactoryProvider implements Factory<SecondAudioPlayerFactory> {
	public final Provider<Context> contextProvider;
	public final Provider<Logger2> loggerProvider;
	public final Provider<MediaPlayer> mediaPlayerProvider;
	public final Provider<AudioManager> audioManagerProvider;

	public SecondAudioPlayerFactoryProvider(Provider<Context> contextProvider, Provider<Logger2> loggerProvider, Provider<MediaPlayer> mediaPlayerProvider, Provider<AudioManager> audioManagerProvider) {
		this.contextProvider = contextProvider;
		this.loggerProvider = loggerProvider;
		this.mediaPlayerProvider = mediaPlayerProvider;
		this.audioManagerProvider = audioManagerProvider;
	}

	@Override
	public SecondAudioPlayerFactory get() {
		// The providers are passed through unresolved, so their values are not fetched here, and a
		// null one is rejected by the factory's constructor.
		return new SecondAudioPlayerFactory(contextProvider, loggerProvider, mediaPlayerProvider, audioManagerProvider);
	}
}
