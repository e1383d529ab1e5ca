/*
 * Consumes the prepared flag delivered when a stop is requested.
 */
package app.audio.player;

import io.reactivex.rxjava3.functions.Consumer;

public final class StopPlaybackConsumer implements Consumer<Boolean> {
	public final AudioPlayer player;

	public StopPlaybackConsumer(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public final void accept(Boolean prepared) {
		// Only a prepared player is stopped and reset before the flag is cleared; the pending task
		// is disposed in either case.
		if (prepared) {
			player.mediaPlayer.stop();
			player.mediaPlayer.reset();
			player.preparedSubject.onNext(false);
		}
		player.playbackTask.dispose();
	}
}
