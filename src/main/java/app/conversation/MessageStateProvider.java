/*
 * Dagger factory that resolves a RecentUnreadMessageRepository and wraps it in a new
 * MessageStateHolder on each get. It does no null checks, so a null repository is wrapped as is.
 */
package app.conversation;

import app.receipt.RecentUnreadMessageRepository;

import javax.inject.Provider;
public final class MessageStateProvider implements dagger.internal.Factory {
    public final Provider<RecentUnreadMessageRepository> stateProvider;

    public MessageStateProvider(Provider<RecentUnreadMessageRepository> repositoryProvider) {
        this.stateProvider = repositoryProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        RecentUnreadMessageRepository baseRecentUnreadMessageRepository = this.stateProvider.get();
        MessageStateHolder baseUnreadMessageRepository = new MessageStateHolder(baseRecentUnreadMessageRepository);
        return baseUnreadMessageRepository;
    }
}
