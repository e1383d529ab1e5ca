/*
 * Dagger factory that builds a plain CapAudioPlayer around a general PriorityAudioPlayer. The
 * other dependencies are the same as for the primary and secondary ringtone players, and all of
 * them are resolved on each get() call.
 */
package app.audio;

import app.audio.player.PriorityAudioPlayer;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TonePlayerProvider implements Factory<CapAudioPlayer> {
	/**
	 * Supplies the RingtoneResolver, not a player.
	 */
	public final Provider<RingtoneResolver> primaryPlayerProvider;

	/**
	 * Supplies the LocalContactService.
	 */
	public final Provider<LocalContactService> settingsProvider;

	public final Provider<PriorityAudioPlayer> sourceProvider;

	public final Provider<VolumeManager> audioServicesProvider;

	public final Provider<Logger2> loggerProvider;

	public TonePlayerProvider(Provider<RingtoneResolver> primaryPlayerProvider, Provider<LocalContactService> settingsProvider,
							  Provider<PriorityAudioPlayer> sourceProvider, Provider<VolumeManager> audioServicesProvider, Provider<Logger2> loggerProvider) {
		this.primaryPlayerProvider = primaryPlayerProvider;
		this.settingsProvider = settingsProvider;
		this.sourceProvider = sourceProvider;
		this.audioServicesProvider = audioServicesProvider;
		this.loggerProvider = loggerProvider;
	}

	@Override
	public CapAudioPlayer get() {
		// The result is the base CapAudioPlayer class itself, not one of its ringtone subclasses.
		return new CapAudioPlayer(primaryPlayerProvider.get(), settingsProvider.get(), sourceProvider.get(), audioServicesProvider.get(), loggerProvider.get());
	}
}
