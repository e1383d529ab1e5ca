/*
 * RxJava error consumer that logs a Throwable through the owner's log under the
 * AudioControlService tag. Modes 0 and 1 log a plain "Error" message, and mode 2 logs "Error
 * observing mute".
 */
package unnamed;

import app.audio.AudioControlService;

public final class AudioErrorConsumer<T> implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final int mode;
    public final Object owner;

    public AudioErrorConsumer(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable error) {
        // The owner is cast to AudioControlService on every call, so any other owner type fails
        // with ClassCastException. A mode outside 0 to 2 throws NullPointerException.
        int i = this.mode;
        if (i == 0) {
            ((AudioControlService) this.owner).log.error("AudioControlService", "Error", error);
        } else if (i == 1) {
            ((AudioControlService) this.owner).log.error("AudioControlService", "Error", error);
        } else if (i == 2) {
            ((AudioControlService) this.owner).log.error("AudioControlService", "Error observing mute", error);
        } else {
            throw null;
        }
    }
}
