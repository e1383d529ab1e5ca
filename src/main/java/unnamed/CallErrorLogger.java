/*
 * Rx error consumer for CallInProgressPresenter: each kind from 0 to 7 logs the received throwable
 * through the presenter's logger at error level, tagged "CallInProgressPresenter", with a message
 * naming the failing feature (video data, showing or enabling the video button, events, prompts,
 * the mute button). Kinds 3 and 6 both use the bare message "Error", so their log lines look the
 * same.
 */
package unnamed;

import app.call.inprogress.CallInProgressPresenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class CallErrorLogger<T> implements Consumer {
    /**
     * Fixed at construction and picks the log message; it is read on every accept.
     */
    public final int kind;
    /**
     * Must be a CallInProgressPresenter, since each case casts it before logging.
     */
    public final Object owner;

    @Override
    public final void accept(Object value) {
        // Every case casts the value to Throwable, so a non-throwable value fails with
        // ClassCastException before anything is logged.
        switch (kind) {
            case 0:
                {
                    Throwable throwable = (Throwable) value;
                    ((CallInProgressPresenter) owner).logger.error("CallInProgressPresenter", "Error with video data", throwable);
                    return;
                }
            case 1:
                {
                    Throwable throwable = (Throwable) value;
                    ((CallInProgressPresenter) owner).logger.error("CallInProgressPresenter", "Error showing video button", throwable);
                    return;
                }
            case 2:
                {
                    Throwable throwable = (Throwable) value;
                    ((CallInProgressPresenter) owner).logger.error("CallInProgressPresenter", "Error enabling video button", throwable);
                    return;
                }
            case 3:
                {
                    Throwable throwable = (Throwable) value;
                    ((CallInProgressPresenter) owner).logger.error("CallInProgressPresenter", "Error", throwable);
                    return;
                }
            case 4:
                {
                    Throwable throwable = (Throwable) value;
                    ((CallInProgressPresenter) owner).logger.error("CallInProgressPresenter", "Error processing event", throwable);
                    return;
                }
            case 5:
                {
                    Throwable throwable = (Throwable) value;
                    ((CallInProgressPresenter) owner).logger.error("CallInProgressPresenter", "Error processing prompts", throwable);
                    return;
                }
            case 6:
                {
                    Throwable throwable = (Throwable) value;
                    ((CallInProgressPresenter) owner).logger.error("CallInProgressPresenter", "Error", throwable);
                    return;
                }
            case 7:
                {
                    Throwable throwable = (Throwable) value;
                    ((CallInProgressPresenter) owner).logger.error("CallInProgressPresenter", "Error with mute button", throwable);
                    return;
                }
            default:
                // Kinds outside 0 to 7 throw a NullPointerException, and nothing is logged.
                throw null;
        }
    }

    public CallErrorLogger(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
