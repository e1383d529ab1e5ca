/*
 * Builds a new AudioPlayer on every get. It asks the provider for an AudioPlayerFactory and pulls
 * the context, logger, media player and audio manager from that factory's own providers, in
 * constructor order, adding a fresh ListenerSet. Each value goes through checkNotNull with a
 * number equal to its constructor position before it is cast to its type.
 */
package app.handlers;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.audio.player.AudioPlayer;
import app.audio.player.AudioPlayerFactory;
import app.log.Logger2;
import app.util.ListenerSet;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ToneManagerProvider implements Factory {
    public final AppModule module;
    public final Provider<AudioPlayerFactory> provider;

    public ToneManagerProvider(AppModule appModule, Provider<AudioPlayerFactory> playerFactoryProvider) {
        this.module = appModule;
        this.provider = playerFactoryProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        AudioPlayerFactory audioPlayerFactory = (AudioPlayerFactory) this.provider.get();
        // The module is only null-checked; none of the player's values come from it.
        Objects.requireNonNull(appModule);
        // Created per player, so listeners are not shared between players.
        ListenerSet listenerSet = new ListenerSet();
        Object contextValue = audioPlayerFactory.contextProvider.get();
        AudioPlayerFactory.checkNotNull(contextValue, 1);
        Context context = (Context) contextValue;
        Object loggerValue = audioPlayerFactory.loggerProvider.get();
        AudioPlayerFactory.checkNotNull(loggerValue, 2);
        Logger2 logger = (Logger2) loggerValue;
        Object playerValue = audioPlayerFactory.mediaPlayerProvider.get();
        AudioPlayerFactory.checkNotNull(playerValue, 3);
        MediaPlayer mediaPlayer = (MediaPlayer) playerValue;
        AudioPlayerFactory.checkNotNull(listenerSet, 4);
        Object audioManagerValue = audioPlayerFactory.audioManagerProvider.get();
        AudioPlayerFactory.checkNotNull(audioManagerValue, 5);
        // The trailing 5 is a constant, so unlike the other arguments it gets no null check.
        return new AudioPlayer(context, logger, mediaPlayer, listenerSet, (AudioManager) audioManagerValue, 5);
    }
}
