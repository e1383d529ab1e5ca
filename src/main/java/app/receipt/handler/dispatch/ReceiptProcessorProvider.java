/*
 * Dagger factory that builds a new ReceiptProcessor on every get call, resolving its context,
 * notifier, contact checker and message updater from their providers at call time.
 */
package app.receipt.handler.dispatch;

import app.notification.alert.NewMessageNotifier;

public final class ReceiptProcessorProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<ReceiptContext> contextProvider;
    /**
     * Supplies the NewMessageNotifier, which becomes the processor's second constructor argument.
     */
    public final javax.inject.Provider<NewMessageNotifier> storeProvider;
    public final javax.inject.Provider<ContactChecker> contactCheckerProvider;
    public final javax.inject.Provider<MessageUpdater> messageUpdaterProvider;

    public ReceiptProcessorProvider(javax.inject.Provider<ReceiptContext> contextProvider,
                                    javax.inject.Provider<NewMessageNotifier> storeProvider,
                                    javax.inject.Provider<ContactChecker> contactCheckerProvider,
                                    javax.inject.Provider<MessageUpdater> messageUpdaterProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.contactCheckerProvider = contactCheckerProvider;
        this.messageUpdaterProvider = messageUpdaterProvider;
    }

    @Override
    public Object get() {
        // Arguments follow ReceiptProcessor's constructor order. Every get asks each provider
        // again, so whether the parts are shared between processors is decided by those providers.
        return new ReceiptProcessor(
                contextProvider.get(),
                storeProvider.get(),
                contactCheckerProvider.get(),
                messageUpdaterProvider.get()
        );
    }
}
