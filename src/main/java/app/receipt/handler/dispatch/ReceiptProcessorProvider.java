package app.receipt.handler.dispatch;

import app.notification.alert.NewMessageNotifier;

/**
 * Builds a new ReceiptProcessor on every get(); the storeProvider field supplies the notifier.
 */
public final class ReceiptProcessorProvider implements n1.a.c {
    public final r1.a.a<ReceiptContext> contextProvider;
    public final r1.a.a<NewMessageNotifier> storeProvider;
    public final r1.a.a<ContactChecker> contactCheckerProvider;
    public final r1.a.a<MessageUpdater> messageUpdaterProvider;

    public ReceiptProcessorProvider(r1.a.a<ReceiptContext> contextProvider,
                                    r1.a.a<NewMessageNotifier> storeProvider,
                                    r1.a.a<ContactChecker> contactCheckerProvider,
                                    r1.a.a<MessageUpdater> messageUpdaterProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.contactCheckerProvider = contactCheckerProvider;
        this.messageUpdaterProvider = messageUpdaterProvider;
    }

    @Override
    public Object get() {
        return new ReceiptProcessor(
                contextProvider.get(),
                storeProvider.get(),
                contactCheckerProvider.get(),
                messageUpdaterProvider.get()
        );
    }
}
