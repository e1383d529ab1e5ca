/*
 * Dagger factory that builds a ReceiptSender from the ReadReceiptQueueService, the
 * ReceiptRepository and the Transaction.
 */
package app.receipt;

import app.alerts.Transaction;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReceiptSenderFactory implements Factory<ReceiptSender> {

    public final Provider<ReadReceiptQueueService> taskRunnerProvider;

    public final Provider<ReceiptRepository> repositoryProvider;

    public final Provider<Transaction> conversationStoreProvider;

    public ReceiptSenderFactory(Provider<ReadReceiptQueueService> taskRunnerProvider, Provider<ReceiptRepository> repositoryProvider, Provider<Transaction> conversationStoreProvider) {
        this.taskRunnerProvider = taskRunnerProvider;
        this.repositoryProvider = repositoryProvider;
        this.conversationStoreProvider = conversationStoreProvider;
    }

    @Override
    public ReceiptSender get() {
        // Arguments are passed as queue service, repository, transaction. ReceiptBatchTask later
        // reads them as taskRunner, receiptRepository and conversationStore.
        return new ReceiptSender(taskRunnerProvider.get(), repositoryProvider.get(), conversationStoreProvider.get());
    }
}
