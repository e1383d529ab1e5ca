/*
 * Logs MediaPlayer errors with their what and extra codes under the RingerMediaPlayer tag, through
 * one shared instance.
 */
package app.handlers;

import android.media.MediaPlayer;

import app.log.Logger2;

public final class RingerPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public static final RingerPlayerErrorListener instance = new RingerPlayerErrorListener();

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger2.getInstance().error("RingerMediaPlayer", "Error occurred in Media player with \"what\": " + what + " \"extra\": " + extra);
        // False leaves the error unhandled, so the completion listener runs next.
        return false;
    }
}
