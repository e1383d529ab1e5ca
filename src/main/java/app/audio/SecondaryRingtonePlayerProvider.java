/*
 * Dagger factory for SecondaryRingtonePlayer. Each get() call takes a RingtoneResolver, a
 * LocalContactService, an AlarmPriorityAudioPlayer, a VolumeManager and a Logger2 from their
 * providers and builds a new player.
 */
package app.audio;

import app.audio.player.AlarmPriorityAudioPlayer;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondaryRingtonePlayerProvider implements Factory<SecondaryRingtonePlayer> {
	public final Provider<RingtoneResolver> managerProvider;

	/**
	 * Supplies the LocalContactService, whatever its name says.
	 */
	public final Provider<LocalContactService> settingsProvider;

	/**
	 * Supplies the AlarmPriorityAudioPlayer, which is what distinguishes this factory from the
	 * primary one.
	 */
	public final Provider<AlarmPriorityAudioPlayer> sourceProvider;

	public final Provider<VolumeManager> audioServicesProvider;

	public final Provider<Logger2> loggerProvider;

	public SecondaryRingtonePlayerProvider(Provider<RingtoneResolver> managerProvider, Provider<LocalContactService> settingsProvider,
			Provider<AlarmPriorityAudioPlayer> sourceProvider, Provider<VolumeManager> audioServicesProvider, Provider<Logger2> loggerProvider) {
		this.managerProvider = managerProvider;
		this.settingsProvider = settingsProvider;
		this.sourceProvider = sourceProvider;
		this.audioServicesProvider = audioServicesProvider;
		this.loggerProvider = loggerProvider;
	}

	@Override
	public SecondaryRingtonePlayer get() {
		// The argument order is resolver, contacts, player, volume, logger, matching the
		// constructor.
		return new SecondaryRingtonePlayer(managerProvider.get(), settingsProvider.get(), sourceProvider.get(), audioServicesProvider.get(), loggerProvider.get());
	}
}
