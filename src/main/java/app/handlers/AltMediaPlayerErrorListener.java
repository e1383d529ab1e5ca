/*
 * Logs MediaPlayer errors with their what and extra codes under the MediaPlayer tag, through one
 * shared stateless instance.
 */
package app.handlers;

import android.media.MediaPlayer;

import app.log.Logger2;

public final class AltMediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public static final AltMediaPlayerErrorListener instance = new AltMediaPlayerErrorListener();

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger2.getInstance().error("MediaPlayer", "Error occurred in Media player with \"what\": " + what + " \"extra\": " + extra);
        // False leaves the error unhandled, so MediaPlayer goes on to call its completion
        // listener.
        return false;
    }
}
