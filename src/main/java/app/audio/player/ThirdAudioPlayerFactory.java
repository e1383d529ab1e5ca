/*
 * Holds the four providers needed to build an AudioPlayer and rejects a null provider at
 * construction time.
 */
package app.audio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.log.Logger2;

import javax.inject.Provider;

public final class ThirdAudioPlayerFactory {
	public final Provider<Context> contextProvider;
	public final Provider<Logger2> loggerProvider;
	public final Provider<MediaPlayer> mediaPlayerProvider;
	public final Provider<AudioManager> audioManagerProvider;

	public ThirdAudioPlayerFactory(Provider<Context> contextProvider, Provider<Logger2> loggerProvider, Provider<MediaPlayer> mediaPlayerProvider, Provider<AudioManager> audioManagerProvider) {
		this.contextProvider = checkNotNull(contextProvider, 1);
		this.loggerProvider = checkNotNull(loggerProvider, 2);
		this.mediaPlayerProvider = checkNotNull(mediaPlayerProvider, 3);
		this.audioManagerProvider = checkNotNull(audioManagerProvider, 4);
	}

	/**
	 * Returns the reference for inline assignment, or throws a NullPointerException with the
	 * 1-based argument position; a null contextProvider, for example, reports index 1.
	 */
	public static <T> T checkNotNull(T reference, int argumentIndex) {
		if (reference == null) {
			throw new NullPointerException((new StringBuilder("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ")).append(argumentIndex).toString());
		} else {
			return reference;
		}
	}
}
