package app.audio.player;

/**
 * Listener that restores the saved sound state when playback ends or fails.
 */
public final class ResetListener implements AudioPlayer.PlaybackListener {

	public final PriorityAudioPlayer state;

	public ResetListener(PriorityAudioPlayer state) {
		this.state = state;
	}

	@Override
	public final void reset() {
		// Clear both saved values before restoring the sound state
		synchronized (state) {
			state.savedRingerVolume = -1;
			state.savedInterruptionFilter = -1;
			state.resetSoundAndDnd();
		}
	}
}
