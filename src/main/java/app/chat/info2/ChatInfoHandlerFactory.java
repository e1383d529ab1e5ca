/*
 * Hands the info action handler to the graph: get() pulls it from the provider, checks the holder
 * module, and returns the same object without wrapping it.
 */
package app.chat.info2;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Returns the ChatInfoActionHandler from the provider, null-checked under the label
 * chatInfoActionHandler.
 */
public final class ChatInfoHandlerFactory implements dagger.internal.Factory {
    public final ChatInfoFragmentHolder module;
    public final Provider<ChatInfoActionHandler> provider;

    public ChatInfoHandlerFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, Provider<ChatInfoActionHandler> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        ChatInfoActionHandler chatInfoPresenter2 = this.provider.get();
        // The module is not used beyond this check, so a null holder fails here before the handler
        // is returned.
        Objects.requireNonNull(chatInfoFragmentHolder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatInfoPresenter2, "chatInfoActionHandler");
        return chatInfoPresenter2;
    }
}
