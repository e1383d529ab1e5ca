/*
 * Dagger factory that builds a new MediaPriorityAudioPlayer on every get. It resolves its three
 * providers at that moment, so how long the player, logger and volume manager live is decided by
 * how those providers are scoped.
 */
package app.audio.player;

import app.audio.VolumeManager;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaPriorityAudioPlayerFactory implements Factory<MediaPriorityAudioPlayer> {

    public final Provider<SecondaryAudioPlayer> secondaryAudioPlayerProvider;

    /**
     * Despite its name, this provider supplies the Logger2 that the player uses for logging.
     */
    public final Provider<Logger2> notificationManagerProvider;

    public final Provider<VolumeManager> settingsProvider;

    public MediaPriorityAudioPlayerFactory(Provider<SecondaryAudioPlayer> secondaryAudioPlayerProvider, Provider<Logger2> notificationManagerProvider,
                                           Provider<VolumeManager> settingsProvider) {
        this.secondaryAudioPlayerProvider = secondaryAudioPlayerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override // javax.inject.Provider
    public MediaPriorityAudioPlayer get() {
        // The arguments are positional and must stay in the constructor's order: player, logger,
        // volume manager.
        return new MediaPriorityAudioPlayer(
                this.secondaryAudioPlayerProvider.get(),
                this.notificationManagerProvider.get(),
                this.settingsProvider.get()
        );
    }
}
