/*
 * Dagger factory that creates a new VolumeManager on each get() call. It pulls an AudioManager, a
 * NotificationManager, a SettingsStore and a Logger2 from their providers at call time, not at
 * construction.
 */
package app.audio;

import android.app.NotificationManager;
import android.media.AudioManager;

import app.log.Logger2;
import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioServicesProvider implements Factory<VolumeManager> {
	public final Provider<AudioManager> audioManagerProvider;

	public final Provider<NotificationManager> notificationManagerProvider;

	public final Provider<SettingsStore> settingsProvider;

	public final Provider<Logger2> loggerProvider;

	public AudioServicesProvider(Provider<AudioManager> audioManagerProvider, Provider<NotificationManager> notificationManagerProvider,
			Provider<SettingsStore> settingsProvider, Provider<Logger2> loggerProvider) {
		this.audioManagerProvider = audioManagerProvider;
		this.notificationManagerProvider = notificationManagerProvider;
		this.settingsProvider = settingsProvider;
		this.loggerProvider = loggerProvider;
	}

	@Override
	public VolumeManager get() {
		// The arguments are passed in the order the VolumeManager constructor declares them, so
		// reordering the providers here would hand it the wrong services.
		return new VolumeManager(audioManagerProvider.get(), notificationManagerProvider.get(), settingsProvider.get(), loggerProvider.get());
	}
}
