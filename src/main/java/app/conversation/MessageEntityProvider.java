package app.conversation;

import java.util.Objects;

import r1.a.a;

/**
 * Unwraps the ChatCreator held by MessageHolder.
 */
public final class MessageEntityProvider implements n1.a.c {
    public final ChatModule module;
    public final a<MessageHolder> messageHolderProvider;

    public MessageEntityProvider(ChatModule chatModule, a<MessageHolder> holderProvider) {
        this.module = chatModule;
        this.messageHolderProvider = holderProvider;
    }

    @Override // n1.a.c
    public Object get() {
        ChatModule chatModule = this.module;
        MessageHolder holder = this.messageHolderProvider.get();
        Objects.requireNonNull(chatModule);
        // A null creator in the holder fails here with a NullPointerException.
        Objects.requireNonNull(holder.message, "Cannot return null from a non-@Nullable @Provides method");
        return holder.message;
    }
}
