/*
 * Dagger provides-method factory that exposes the MessageDispatcherImpl from its provider,
 * requiring both the module and the dispatcher to be non-null.
 */
package app.conversation;

import java.util.Objects;

import javax.inject.Provider;
public final class SendMessageProvider implements dagger.internal.Factory {
    public final ChatModule module;

    public final Provider<MessageDispatcherImpl> messageDispatcherProvider;

    public SendMessageProvider(ChatModule chatModule, Provider<MessageDispatcherImpl> dispatcherProvider) {
        this.module = chatModule;
        this.messageDispatcherProvider = dispatcherProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        ChatModule chatModule = this.module;
        MessageDispatcherImpl dispatcher = this.messageDispatcherProvider.get();

        Objects.requireNonNull(chatModule);
        Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
        // A null dispatcher throws NullPointerException with the provides-method message instead
        // of being injected.
        return dispatcher;
    }
}
