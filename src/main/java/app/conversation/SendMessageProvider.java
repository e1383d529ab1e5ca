package app.conversation;

import java.util.Objects;

import r1.a.a;

/**
 * Returns the injected MessageDispatcherImpl unchanged.
 */
public final class SendMessageProvider implements n1.a.c {
    public final ChatModule module;

    public final a<MessageDispatcherImpl> messageDispatcherProvider;

    public SendMessageProvider(ChatModule chatModule, a<MessageDispatcherImpl> dispatcherProvider) {
        this.module = chatModule;
        this.messageDispatcherProvider = dispatcherProvider;
    }

    @Override // n1.a.c
    public Object get() {
        ChatModule chatModule = this.module;
        MessageDispatcherImpl dispatcher = this.messageDispatcherProvider.get();

        Objects.requireNonNull(chatModule);
        // A null dispatcher fails here with a NullPointerException.
        Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        return dispatcher;
    }
}
