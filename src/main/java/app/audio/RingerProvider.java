/*
 * Dagger factory that assembles a new Ringer on each get() call from the primary and secondary
 * ringtone players, a VibrationManager, a VoiceCurrentCallList and a Logger2.
 */
package app.audio;

import app.log.Logger2;
import app.vibration.VibrationManager;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RingerProvider implements Factory<Ringer> {
	public final Provider<PrimaryRingtonePlayer> primaryPlayerProvider;

	public final Provider<SecondaryRingtonePlayer> secondaryPlayerProvider;

	/**
	 * Supplies the VibrationManager, which becomes Ringer.vibrationController.
	 */
	public final Provider<VibrationManager> notifierProvider;

	/**
	 * Supplies the VoiceCurrentCallList, which becomes Ringer.notifier.
	 */
	public final Provider<VoiceCurrentCallList> timerProvider;

	public final Provider<Logger2> loggerProvider;

	public RingerProvider(Provider<PrimaryRingtonePlayer> primaryPlayerProvider, Provider<SecondaryRingtonePlayer> secondaryPlayerProvider,
			Provider<VibrationManager> notifierProvider, Provider<VoiceCurrentCallList> timerProvider, Provider<Logger2> loggerProvider) {
		this.primaryPlayerProvider = primaryPlayerProvider;
		this.secondaryPlayerProvider = secondaryPlayerProvider;
		this.notifierProvider = notifierProvider;
		this.timerProvider = timerProvider;
		this.loggerProvider = loggerProvider;
	}

	@Override
	public Ringer get() {
		// The argument order must match the Ringer constructor: primary, secondary, vibration,
		// call list, logger.
		return new Ringer(primaryPlayerProvider.get(), secondaryPlayerProvider.get(),
				notifierProvider.get(), timerProvider.get(), loggerProvider.get());
	}
}
