/*
 * RxJava error consumer that logs a failure to post the failed-message notification through the
 * handler's logger, with the throwable attached, and does not rethrow.
 */
package app.conversation;

public final class FailedMessageErrorLogger implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public final ConversationHandler handler;

    public FailedMessageErrorLogger(ConversationHandler handler) {
        this.handler = handler;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Throwable throwable) {
        ConversationHandler conversationHandler = this.handler;
        conversationHandler.logger.error("MessageFailureNotifiSer", "Failed to send failed message notification", throwable);
    }
}
