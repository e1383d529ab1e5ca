/*
 * Runnable that, when run, copies the CallPriority's current value into the player's
 * savedInterruptionFilter; ResetListener later sets that field back to -1.
 */
package app.audio.player;

import app.voice.call3.CallPriority;

public final class DurationUpdater implements Runnable {

	public final PriorityAudioPlayer state;
	public final CallPriority durationSource;

	public DurationUpdater(PriorityAudioPlayer state, CallPriority durationSource) {
		this.state = state;
		this.durationSource = durationSource;
	}

	@Override
	public final void run() {
		state.savedInterruptionFilter = durationSource.getValue();
	}
}
