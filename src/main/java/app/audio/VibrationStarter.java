/*
 * RxJava consumer that starts the Ringer's vibration pattern whenever a playback result arrives.
 */
package app.audio;

import app.audio.player.PlaybackResult;
import app.vibration.VibratePatternTask;
import app.vibration.VibrationManager;
import io.reactivex.rxjava3.functions.Consumer;

public final class VibrationStarter implements Consumer<PlaybackResult> {
	public final Ringer ringer;

	public VibrationStarter(Ringer ringer) {
		this.ringer = ringer;
	}

	@Override
	public final void accept(PlaybackResult result) {
		VibrationManager vibrationController = ringer.vibrationController;
		long[] VIBRATION_PATTERN = Ringer.VIBRATION_PATTERN;

		// Each result schedules a new VibratePatternTask on the same controller. The result value
		// is never read, so a failure result still vibrates.
		vibrationController.vibrate(new VibratePatternTask(vibrationController, VIBRATION_PATTERN));
	}
}
