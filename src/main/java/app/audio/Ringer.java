/*
 * Holds the two ringtone players, the vibration controller and one Rx subscription, and tears all
 * of them down together in release().
 */
package app.audio;

import app.log.Logger2;
import app.vibration.VibrationManager;
import app.voice.call3.VoiceCurrentCallList;

public class Ringer {


	/**
	 * Read by VibrationStarter, which hands it to each VibratePatternTask it creates.
	 */
	public static final long[] VIBRATION_PATTERN = new long[]{0, 100, 1000};
	public final Logger2 logger;
	public final VibrationManager vibrationController;
	public final VoiceCurrentCallList notifier;
	public final PrimaryRingtonePlayer primaryPlayer;
	public final SecondaryRingtonePlayer secondaryPlayer;
	/**
	 * Starts out already disposed, so release() can dispose it safely even if nothing was ever
	 * assigned.
	 */
	public io.reactivex.rxjava3.disposables.Disposable disposable = io.reactivex.rxjava3.disposables.Disposable.disposed();

	public Ringer(PrimaryRingtonePlayer primaryPlayer, SecondaryRingtonePlayer secondaryPlayer, VibrationManager vibrationController, VoiceCurrentCallList notifier, Logger2 logger) {
		this.primaryPlayer = primaryPlayer;
		this.secondaryPlayer = secondaryPlayer;
		this.vibrationController = vibrationController;
		this.notifier = notifier;
		this.logger = logger;
	}

	/**
	 * Stops the secondary player before the primary, then cancels vibration and disposes the
	 * subscription; every step runs even if nothing is active.
	 */
	public void release() {
		secondaryPlayer.stop();
		primaryPlayer.stop();
		vibrationController.cancel();
		disposable.dispose();
	}

}
