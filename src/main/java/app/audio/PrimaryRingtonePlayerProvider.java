/*
 * Dagger factory for PrimaryRingtonePlayer. Each get() call draws a RingtoneResolver, a
 * LocalContactService, a MediaPriorityAudioPlayer, a VolumeManager and a Logger2 from the five
 * providers and builds a new player from them.
 */
package app.audio;

import app.audio.player.MediaPriorityAudioPlayer;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrimaryRingtonePlayerProvider implements Factory<PrimaryRingtonePlayer> {
	public final Provider<RingtoneResolver> managerProvider;

	/**
	 * Despite its name, this field supplies the LocalContactService.
	 */
	public final Provider<LocalContactService> settingsProvider;

	/**
	 * Supplies the MediaPriorityAudioPlayer, the media-priority player that the primary ringtone
	 * plays through.
	 */
	public final Provider<MediaPriorityAudioPlayer> sourceProvider;

	public final Provider<VolumeManager> audioServicesProvider;

	public final Provider<Logger2> loggerProvider;

	public PrimaryRingtonePlayerProvider(Provider<RingtoneResolver> managerProvider, Provider<LocalContactService> settingsProvider,
			Provider<MediaPriorityAudioPlayer> sourceProvider, Provider<VolumeManager> audioServicesProvider, Provider<Logger2> loggerProvider) {
		this.managerProvider = managerProvider;
		this.settingsProvider = settingsProvider;
		this.sourceProvider = sourceProvider;
		this.audioServicesProvider = audioServicesProvider;
		this.loggerProvider = loggerProvider;
	}

	@Override
	public PrimaryRingtonePlayer get() {
		// The constructor arguments follow the field order: resolver, contacts, player, volume,
		// logger.
		return new PrimaryRingtonePlayer(managerProvider.get(), settingsProvider.get(), sourceProvider.get(), audioServicesProvider.get(), loggerProvider.get());
	}
}
