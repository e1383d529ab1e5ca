/*
 * Creates a new MediaPlayer on every get, routed to the voice-call stream and logging its errors
 * through MediaPlayerErrorListener.
 */
package app.handlers;

import android.media.AudioManager;
import android.media.MediaPlayer;

import dagger.internal.Factory;

import java.util.Objects;

public final class MediaPlayerProvider implements Factory {
    public final AppModule module;

    public MediaPlayerProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        // The module is only null-checked; the player does not depend on it.
        Objects.requireNonNull(this.module);
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        mediaPlayer.setOnErrorListener(MediaPlayerErrorListener.instance);
        return mediaPlayer;
    }
}
