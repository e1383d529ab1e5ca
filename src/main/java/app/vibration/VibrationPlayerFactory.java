package app.vibration;

import app.audio.VolumeManager;
import app.contact.cache.LocalContactService;
import app.log.Logger2;
import app.vibration.hardware.VibratorHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new VibrationManager on every get. It uses the local contact
 * service, the VibratorHolder, the VolumeManager and a logger.
 */
public final class VibrationPlayerFactory implements Factory<VibrationManager> {
    public final Provider<LocalContactService> contactServiceProvider;
    public final Provider<VibratorHolder> vibratorHolderProvider;
    public final Provider<VolumeManager> volumeManagerProvider;
    public final Provider<Logger2> loggerProvider;

    public VibrationPlayerFactory(Provider<LocalContactService> contactServiceProvider, Provider<VibratorHolder> vibratorHolderProvider,
                                  Provider<VolumeManager> volumeManagerProvider, Provider<Logger2> loggerProvider) {
        this.contactServiceProvider = contactServiceProvider;
        this.vibratorHolderProvider = vibratorHolderProvider;
        this.volumeManagerProvider = volumeManagerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // javax.inject.Provider
    public VibrationManager get() {
        // The arguments are positional: contacts, vibrator holder, volume manager, logger. All
        // four providers are queried on every call, so any sharing of these objects comes from
        // each provider's own scoping.
        return new VibrationManager(
                this.contactServiceProvider.get(),
                this.vibratorHolderProvider.get(),
                this.volumeManagerProvider.get(),
                this.loggerProvider.get()
        );
    }
}
