package app.audio;

import q1.a.h.e.f;

/**
 * Error consumer that logs a failed ring tone through the owning Ringer's logger instead of
 * rethrowing it.
 */
public final class RingtoneErrorLogger implements f<Throwable> {
	public final Ringer ringer;

	public RingtoneErrorLogger(Ringer ringer) {
		this.ringer = ringer;
	}

	@Override
	public final void accept(Throwable param) {
		ringer.logger.error("Ringer", "Play Ring Tone Failed error = " + param);
	}
}
