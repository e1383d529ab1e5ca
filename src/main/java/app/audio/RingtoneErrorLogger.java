/*
 * RxJava error consumer that logs a failed ringtone playback through the owning Ringer's logger,
 * with the error's string form appended to the message.
 */
package app.audio;

import io.reactivex.rxjava3.functions.Consumer;

public final class RingtoneErrorLogger implements Consumer<Throwable> {
	public final Ringer ringer;

	public RingtoneErrorLogger(Ringer ringer) {
		this.ringer = ringer;
	}

	@Override
	public final void accept(Throwable error) {
		ringer.logger.error("Ringer", "Play Ring Tone Failed error = " + error);
	}
}
