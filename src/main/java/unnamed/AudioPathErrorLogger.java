/*
 * Rx error consumer that writes a throwable to the owning AudioPathPresenter's log under the tag
 * "AudioPathPresenter", with a message picked by kind: 0 for voice call signal changes, 1 a plain
 * "Error", 2 for call observation.
 */
package unnamed;

import app.audio.menu.AudioPathPresenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class AudioPathErrorLogger<T> implements Consumer {
    /**
     * Selects the log message; only 0, 1 and 2 are handled, and any other value ends in a
     * NullPointerException from throw null.
     */
    public final int kind;
    /**
     * Cast to AudioPathPresenter on every call, so it must be one.
     */
    public final Object owner;

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                Throwable throwable = (Throwable) value;
                ((AudioPathPresenter) owner).log.error("AudioPathPresenter", "Error observing calls", throwable);
                return;
            }
            Throwable throwable = (Throwable) value;
            ((AudioPathPresenter) owner).log.error("AudioPathPresenter", "Error", throwable);
            return;
        }
        Throwable throwable = (Throwable) value;
        ((AudioPathPresenter) owner).log.error("AudioPathPresenter", "Error while processing voice call signal change", throwable);
    }

    public AudioPathErrorLogger(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
