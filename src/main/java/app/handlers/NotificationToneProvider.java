/*
 * Builds a new PrimaryAudioPlayer on every get. It asks the provider for a ThirdAudioPlayerFactory
 * and pulls the context, logger, media player and audio manager from that factory's own providers,
 * in constructor order, adding a fresh ListenerSet. Each value goes through checkNotNull with a
 * number equal to its position in the PrimaryAudioPlayer constructor before it is cast to its
 * type.
 */
package app.handlers;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.audio.player.PrimaryAudioPlayer;
import app.audio.player.ThirdAudioPlayerFactory;
import app.log.Logger2;
import app.util.ListenerSet;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class NotificationToneProvider implements Factory {
    public final AppModule module;
    public final Provider<ThirdAudioPlayerFactory> provider;

    public NotificationToneProvider(AppModule appModule, Provider<ThirdAudioPlayerFactory> playerFactoryProvider) {
        this.module = appModule;
        this.provider = playerFactoryProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        ThirdAudioPlayerFactory thirdAudioPlayerFactory = (ThirdAudioPlayerFactory) this.provider.get();
        // The module is only null-checked; none of the player's values come from it.
        Objects.requireNonNull(appModule);
        // Created per player, so listeners are not shared between players.
        ListenerSet listenerSet = new ListenerSet();
        Object contextValue = thirdAudioPlayerFactory.contextProvider.get();
        ThirdAudioPlayerFactory.checkNotNull(contextValue, 1);
        Context context = (Context) contextValue;
        Object loggerValue = thirdAudioPlayerFactory.loggerProvider.get();
        ThirdAudioPlayerFactory.checkNotNull(loggerValue, 2);
        Logger2 logger = (Logger2) loggerValue;
        Object playerValue = thirdAudioPlayerFactory.mediaPlayerProvider.get();
        ThirdAudioPlayerFactory.checkNotNull(playerValue, 3);
        MediaPlayer mediaPlayer = (MediaPlayer) playerValue;
        ThirdAudioPlayerFactory.checkNotNull(listenerSet, 4);
        Object audioManagerValue = thirdAudioPlayerFactory.audioManagerProvider.get();
        ThirdAudioPlayerFactory.checkNotNull(audioManagerValue, 5);
        // The audio manager is cast inline, so a provider yielding another type throws
        // ClassCastException at this line.
        return new PrimaryAudioPlayer(context, logger, mediaPlayer, listenerSet, (AudioManager) audioManagerValue);
    }
}
