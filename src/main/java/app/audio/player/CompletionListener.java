/*
 * MediaPlayer completion callback that notifies every PlaybackListener of the owning AudioPlayer
 * to reset.
 */
package app.audio.player;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {

	public final AudioPlayer player;

	public CompletionListener(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		this.player.listeners.notifyListeners(AudioPlayer.PlaybackListener::reset);
	}
}
