/*
 * Builds a new MediaPlayer on each get() that plays once on the notification stream and reports
 * errors to AltMediaPlayerErrorListener.
 */
package app.handlers;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.Objects;

import dagger.internal.Factory;

public final class MediaPlayerProvider2 implements Factory {
    public final AppModule module;

    public MediaPlayerProvider2(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        Objects.requireNonNull(module);
        MediaPlayer mediaPlayer = new MediaPlayer();
        // This is set before any prepare(), which the player requires for the stream type to
        // apply; looping stays off, so playback ends after one run.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
        mediaPlayer.setOnErrorListener(AltMediaPlayerErrorListener.instance);
        // The caller owns the new player and must release() it to free its native resources.
        return mediaPlayer;
    }
}
