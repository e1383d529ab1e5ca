/*
 * Dagger factory that creates a new JoinRoomReceiver on each get. It uses a conversation
 * repository, the last-visible-conversation holder, a ChatNavigator and a logger. The providers
 * are stored as given and are only resolved when get runs.
 */
package app.chat.info;

import app.chat.visible.LastVisibleConversationHolder;
import app.conversation.ConversationRepository;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationProvider
implements Factory<JoinRoomReceiver> {
    public final Provider<ConversationRepository> presenterProvider;
    public final Provider<LastVisibleConversationHolder> routerProvider;
    public final Provider<ChatNavigator> stateProvider;
    public final Provider<Logger2> repositoryProvider;

    public NavigationProvider(Provider<ConversationRepository> presenterProvider, Provider<LastVisibleConversationHolder> routerProvider, Provider<ChatNavigator> stateProvider, Provider<Logger2> repositoryProvider) {
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
        this.stateProvider = stateProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Values are passed by position as repository, last-visible holder, navigator, then logger, so
     * this order must match the receiver's constructor.
     */
    public JoinRoomReceiver get() {
        return new JoinRoomReceiver(this.presenterProvider.get(), this.routerProvider.get(), this.stateProvider.get(), this.repositoryProvider.get());
    }
}
