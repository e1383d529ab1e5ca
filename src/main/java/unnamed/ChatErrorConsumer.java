/*
 * Error consumer for ChatActivityPresenter streams that writes the Throwable to the presenter's
 * logger under the ChatActivityPresenter tag, with the message picked by mode. Modes 0, 4 and 5
 * log a generic "Error". Modes 1 and 2 name the failed viewed-status update or model fetch.
 */
package unnamed;

import app.chat.ui.ChatActivityPresenter;

public final class ChatErrorConsumer<T> implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final int mode;
    public final Object owner;

    public ChatErrorConsumer(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Throwable error) {
        switch (this.mode) {
            case 0:
                ((ChatActivityPresenter) this.owner).logger.error("ChatActivityPresenter", "Error", error);
                return;
            case 1:
                ((ChatActivityPresenter) this.owner).logger.error("ChatActivityPresenter", "Error updating viewed status", error);
                return;
            case 2:
                ((ChatActivityPresenter) this.owner).logger.error("ChatActivityPresenter", "Error while getting model", error);
                return;
            // Mode 3 logs at info level and keeps only the message text, not the stack trace. A
            // null message shows up as "null" in the concatenated string.
            case 3:
                ((ChatActivityPresenter) this.owner).logger.info("ChatActivityPresenter", "Coverage Decline Observer " + error.getMessage());
                return;
            case 4:
                ((ChatActivityPresenter) this.owner).logger.error("ChatActivityPresenter", "Error", error);
                return;
            case 5:
                ((ChatActivityPresenter) this.owner).logger.error("ChatActivityPresenter", "Error", error);
                return;
            default:
                // Negative modes or modes above 5 throw NullPointerException.
                throw null;
        }
    }
}
