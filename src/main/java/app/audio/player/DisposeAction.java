/*
 * Rx completion action that disposes the owning player's current playbackTask.
 */
package app.audio.player;

import io.reactivex.rxjava3.functions.Action;

public final class DisposeAction implements Action {

	public final AudioPlayer player;

	public DisposeAction(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public final void run() {
		player.playbackTask.dispose();
	}
}
