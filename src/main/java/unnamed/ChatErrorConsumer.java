package unnamed;

import app.chat.ui.ChatActivityPresenter;

/**
 * Each mode logs under the presenter tag. Mode 3 logs at info level with only the message, with no
 * stack trace; the others log at error level.
 */
public final class ChatErrorConsumer<T> implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final int mode;
    public final Object owner;

    public ChatErrorConsumer(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void accept(Throwable th) {
        switch (this.mode) {
            case 0:
                ((ChatActivityPresenter) this.owner).logger.error("ChatActivityPresenter", "Error", th);
                return;
            case 1:
                ((ChatActivityPresenter) this.owner).logger.error("ChatActivityPresenter", "Error updating viewed status", th);
                return;
            case 2:
                ((ChatActivityPresenter) this.owner).logger.error("ChatActivityPresenter", "Error while getting model", th);
                return;
            case 3:
                ((ChatActivityPresenter) this.owner).logger.info("ChatActivityPresenter", "Coverage Decline Observer " + th.getMessage());
                return;
            case 4:
                ((ChatActivityPresenter) this.owner).logger.error("ChatActivityPresenter", "Error", th);
                return;
            case 5:
                ((ChatActivityPresenter) this.owner).logger.error("ChatActivityPresenter", "Error", th);
                return;
            default:
                // Any mode outside 0 to 5 throws a NullPointerException.
                throw null;
        }
    }
}
