/*
 * Dagger provides-method factory that builds a new JoinedChatPipeline from two steps taken from
 * JoinedChatDependencies, the read-receipt step first and the last-known-occupants step second.
 */
package app.conversation;

import java.util.Objects;

import app.chat.joined.JoinedChatDependencies;
import app.chat.joined.JoinedChatPipeline;

import javax.inject.Provider;
public final class MessageStoreProvider implements dagger.internal.Factory {
    public final ChatModule module;
    public final Provider<JoinedChatDependencies> dataProvider;

    public MessageStoreProvider(ChatModule chatModule, Provider<JoinedChatDependencies> dependenciesProvider) {
        this.module = chatModule;
        this.dataProvider = dependenciesProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        ChatModule baseChatModule = this.module;
        JoinedChatDependencies baseJoinedChatPipeline = this.dataProvider.get();

        Objects.requireNonNull(baseChatModule);

        // The list keeps the read-receipt step ahead of the occupants step. Unlike the other
        // module factories here, the result is not null-checked, since a newly constructed object
        // cannot be null.
        return new JoinedChatPipeline(kotlin.collections.CollectionsKt.listOf(baseJoinedChatPipeline.getDidJoinChatReadReceipt(),baseJoinedChatPipeline.getDidJoinChatUpdateLastKnownOccupants()));
    }
}
