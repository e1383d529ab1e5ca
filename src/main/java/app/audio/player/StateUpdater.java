/*
 * Runnable that stores a Priority into the player's savedRingerVolume.
 */
package app.audio.player;

import app.alerts.Alert.Priority;

public final class StateUpdater implements Runnable {

	public final PriorityAudioPlayer state;
	public final Priority newState;

	public StateUpdater(PriorityAudioPlayer state, Priority newState) {
		this.state = state;
		this.newState = newState;
	}

	@Override
	public final void run() {
		// Stores the enum ordinal, so reordering the Priority constants changes the stored number.
		state.savedRingerVolume = newState.ordinal();
	}
}
