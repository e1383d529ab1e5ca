/*
 * MediaPlayer prepared callback that sets the owning AudioPlayer's preparedSubject to true, which
 * is what allows stopAudio to stop playback.
 */
package app.audio.player;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

	public final AudioPlayer player;

	public PreparedListener(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		this.player.preparedSubject.onNext(true);
	}
}
