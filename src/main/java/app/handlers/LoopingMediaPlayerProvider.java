/*
 * Builds a new MediaPlayer on each get() that plays on the ring stream, loops, and reports errors
 * to RingerPlayerErrorListener.
 */
package app.handlers;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.Objects;

import dagger.internal.Factory;

public final class LoopingMediaPlayerProvider implements Factory {
    public final AppModule module;

    public LoopingMediaPlayerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        Objects.requireNonNull(module);
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The stream type has to be set before the player is prepared, or it does not take effect.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnErrorListener(RingerPlayerErrorListener.instance);
        // Each call allocates a new player, so the caller owns it and must release() it when done.
        return mediaPlayer;
    }
}
