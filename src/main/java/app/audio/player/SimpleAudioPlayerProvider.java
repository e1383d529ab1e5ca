/*
 * Dagger factory that builds a new AlarmPriorityAudioPlayer from a PrimaryAudioPlayer, a Logger2
 * and a VolumeManager, all resolved at call time.
 */
package app.audio.player;

import app.audio.VolumeManager;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleAudioPlayerProvider implements Factory<AlarmPriorityAudioPlayer> {
	public final Provider<PrimaryAudioPlayer> playerProvider;
	public final Provider<Logger2> loggerProvider;
	public final Provider<VolumeManager> audioServicesProvider;

	public SimpleAudioPlayerProvider(Provider<PrimaryAudioPlayer> playerProvider,
									 Provider<Logger2> loggerProvider, Provider<VolumeManager> audioServicesProvider) {
		this.playerProvider = playerProvider;
		this.loggerProvider = loggerProvider;
		this.audioServicesProvider = audioServicesProvider;
	}

	@Override
	public AlarmPriorityAudioPlayer get() {
		// The wrapped player is a PrimaryAudioPlayer, so its volume follows the voice-call stream.
		return new AlarmPriorityAudioPlayer(playerProvider.get(), loggerProvider.get(), audioServicesProvider.get());
	}
}
