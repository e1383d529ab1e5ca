/*
 * Builds a new SecondaryAudioPlayer on every get. It asks the provider for a
 * SecondAudioPlayerFactory and pulls the context, logger, media player and audio manager from that
 * factory's own providers, in constructor order, adding a fresh ListenerSet. Each value goes
 * through checkNotNull with a number equal to its position in the SecondaryAudioPlayer constructor
 * before it is cast to its type.
 */
package app.handlers;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.audio.player.SecondAudioPlayerFactory;
import app.audio.player.SecondaryAudioPlayer;
import app.log.Logger2;
import app.util.ListenerSet;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class RingtoneManagerProvider implements Factory {
    public final AppModule module;
    public final Provider<SecondAudioPlayerFactory> provider;

    public RingtoneManagerProvider(AppModule appModule, Provider<SecondAudioPlayerFactory> playerFactoryProvider) {
        this.module = appModule;
        this.provider = playerFactoryProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        SecondAudioPlayerFactory secondAudioPlayerFactory = (SecondAudioPlayerFactory) this.provider.get();
        // The module is only null-checked; none of the player's values come from it.
        Objects.requireNonNull(appModule);
        // Created per player, so listeners are not shared between players.
        ListenerSet listenerSet = new ListenerSet();
        Object contextValue = secondAudioPlayerFactory.contextProvider.get();
        SecondAudioPlayerFactory.checkNotNull(contextValue, 1);
        Context context = (Context) contextValue;
        Object loggerValue = secondAudioPlayerFactory.loggerProvider.get();
        SecondAudioPlayerFactory.checkNotNull(loggerValue, 2);
        Logger2 logger = (Logger2) loggerValue;
        Object playerValue = secondAudioPlayerFactory.mediaPlayerProvider.get();
        SecondAudioPlayerFactory.checkNotNull(playerValue, 3);
        MediaPlayer mediaPlayer = (MediaPlayer) playerValue;
        SecondAudioPlayerFactory.checkNotNull(listenerSet, 4);
        Object audioManagerValue = secondAudioPlayerFactory.audioManagerProvider.get();
        SecondAudioPlayerFactory.checkNotNull(audioManagerValue, 5);
        // The audio manager is cast inline, so a provider yielding another type throws
        // ClassCastException at this line.
        return new SecondaryAudioPlayer(context, logger, mediaPlayer, listenerSet, (AudioManager) audioManagerValue);
    }
}
