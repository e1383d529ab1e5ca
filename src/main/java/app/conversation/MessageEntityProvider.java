/*
 * Dagger provides-method factory that unwraps a MessageHolder and returns its ChatCreator,
 * requiring both the module and the creator to be non-null.
 */
package app.conversation;

import java.util.Objects;

import javax.inject.Provider;
public final class MessageEntityProvider implements dagger.internal.Factory {
    public final ChatModule module;
    public final Provider<MessageHolder> messageHolderProvider;

    public MessageEntityProvider(ChatModule chatModule, Provider<MessageHolder> holderProvider) {
        this.module = chatModule;
        this.messageHolderProvider = holderProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        ChatModule chatModule = this.module;
        MessageHolder holder = this.messageHolderProvider.get();
        Objects.requireNonNull(chatModule);
        // A null creator fails here with the provides-method message; a null holder fails one step
        // earlier, at the field read.
        Objects.requireNonNull(holder.message, "Cannot return null from a non-@Nullable @Provides method");
        return holder.message;
    }
}
