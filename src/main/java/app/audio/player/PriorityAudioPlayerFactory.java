/*
 * Dagger factory that creates a new PriorityAudioPlayer from a plain AudioPlayer on every get.
 */
package app.audio.player;

import app.audio.VolumeManager;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriorityAudioPlayerFactory implements Factory<PriorityAudioPlayer> {

    public final Provider<AudioPlayer> playerProvider;

    public final Provider<Logger2> notificationManagerProvider;

    public final Provider<VolumeManager> settingsProvider;

    public PriorityAudioPlayerFactory(Provider<AudioPlayer> playerProvider, Provider<Logger2> notificationManagerProvider,
                                      Provider<VolumeManager> settingsProvider) {
        this.playerProvider = playerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override // javax.inject.Provider
    public PriorityAudioPlayer get() {
        // Each new instance adds its own completion listener to whatever AudioPlayer the provider
        // returns. Calling get repeatedly with a shared player therefore stacks up listeners on
        // that player.
        return new PriorityAudioPlayer(
                this.playerProvider.get(),
                this.notificationManagerProvider.get(),
                this.settingsProvider.get()
        );
    }
}
