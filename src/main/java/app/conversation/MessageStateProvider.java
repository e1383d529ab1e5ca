package app.conversation;

import app.receipt.RecentUnreadMessageRepository;

import r1.a.a;

/**
 * Each get() wraps the current repository in a new MessageStateHolder.
 */
public final class MessageStateProvider implements n1.a.c {
    public final a<RecentUnreadMessageRepository> stateProvider;

    public MessageStateProvider(a<RecentUnreadMessageRepository> repositoryProvider) {
        this.stateProvider = repositoryProvider;
    }

    @Override // n1.a.c
    public Object get() {
        RecentUnreadMessageRepository baseRecentUnreadMessageRepository = this.stateProvider.get();
        MessageStateHolder baseUnreadMessageRepository = new MessageStateHolder(baseRecentUnreadMessageRepository);
        return baseUnreadMessageRepository;
    }
}
