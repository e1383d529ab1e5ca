/*
 * Logs MediaPlayer errors with their what and extra codes under the MediaPlayer tag;
 * MediaPlayerProvider attaches this shared instance to each player it creates.
 */
package app.handlers;

import android.media.MediaPlayer;

import app.log.Logger2;

public final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public static final MediaPlayerErrorListener instance = new MediaPlayerErrorListener();

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger2.getInstance().error("MediaPlayer", "Error occurred in Media player with \"what\": " + what + " \"extra\": " + extra);
        // False marks the error as unhandled, so the completion listener runs next.
        return false;
    }
}
