/*
 * Dagger factory that wraps the injected ReadReceiptQueueService in a new ReceiptMessageHandler on
 * each get call.
 */
package app.receipt;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReceiptHandlerFactory implements Factory<ReceiptMessageHandler> {

    public final Provider<ReadReceiptQueueService> senderProvider;

    public ReceiptHandlerFactory(Provider<ReadReceiptQueueService> senderProvider) {
        this.senderProvider = senderProvider;
    }

    @Override
    public ReceiptMessageHandler get() {
        return new ReceiptMessageHandler(senderProvider.get());
    }
}
