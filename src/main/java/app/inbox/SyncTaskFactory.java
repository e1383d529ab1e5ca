/*
 * Builds a new InboxDependencies on each get() from a ConversationUiHelper, an InboxRowFactory, a
 * ReceiptQueue and a ChatInfoListBuilder. The InboxRowFactory is the type ListScreenFactory
 * assembles. The resulting InboxDependencies is what MainScreenFactory's userProvider passes to
 * InboxPresenter, which also takes its own ReceiptQueue provider.
 */
package app.inbox;

import app.chat.ChatInfoListBuilder;
import app.receipt.ReceiptQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncTaskFactory implements Factory<InboxDependencies> {
    public final Provider<ConversationUiHelper> modelProvider;
    public final Provider<InboxRowFactory> serviceProvider;
    public final Provider<ReceiptQueue> dataProvider;
    public final Provider<ChatInfoListBuilder> queueProvider;

    public SyncTaskFactory(Provider<ConversationUiHelper> modelProvider, Provider<InboxRowFactory> serviceProvider, Provider<ReceiptQueue> dataProvider, Provider<ChatInfoListBuilder> queueProvider) {
        this.modelProvider = modelProvider;
        this.serviceProvider = serviceProvider;
        this.dataProvider = dataProvider;
        this.queueProvider = queueProvider;
    }

    @Override
    public InboxDependencies get() {
        return new InboxDependencies(this.modelProvider.get(), this.serviceProvider.get(), this.dataProvider.get(), this.queueProvider.get());
    }
}
