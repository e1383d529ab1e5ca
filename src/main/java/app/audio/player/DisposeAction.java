package app.audio.player;

import q1.a.h.e.a;

/**
 * Action that cancels the player's current playback task.
 */
public final class DisposeAction implements a {

	public final AudioPlayer player;

	public DisposeAction(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public final void run() {
		player.playbackTask.dispose();
	}
}
