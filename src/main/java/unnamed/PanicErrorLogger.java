/*
 * Error consumer that logs the Throwable at error level through the owner PanicBroadcastReceiver's
 * log, with the PanicBroadcastService tag and the message "Error". Modes 0, 1 and 2 behave
 * identically and take no further action.
 */
package unnamed;

import app.voice.call3.PanicBroadcastReceiver;

public final class PanicErrorLogger<T> implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final int mode;
    public final Object owner;

    public PanicErrorLogger(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable error) {
        int i = this.mode;
        if (i == 0) {
            ((PanicBroadcastReceiver) this.owner).log.error("PanicBroadcastService", "Error", error);
        } else if (i == 1) {
            ((PanicBroadcastReceiver) this.owner).log.error("PanicBroadcastService", "Error", error);
        } else if (i == 2) {
            ((PanicBroadcastReceiver) this.owner).log.error("PanicBroadcastService", "Error", error);
        } else {
            // Other modes throw NullPointerException.
            throw null;
        }
    }
}
