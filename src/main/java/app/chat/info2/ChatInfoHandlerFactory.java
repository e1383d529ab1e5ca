package app.chat.info2;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Returns the ChatInfoPresenter2 from the provider, null-checked under the label
 * chatInfoActionHandler.
 */
public final class ChatInfoHandlerFactory implements dagger.internal.Factory {
    public final ChatInfoFragmentHolder module;
    public final Provider<ChatInfoPresenter2> provider;

    public ChatInfoHandlerFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, Provider<ChatInfoPresenter2> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        ChatInfoPresenter2 chatInfoPresenter2 = this.provider.get();
        Objects.requireNonNull(chatInfoFragmentHolder);
        // The label names the value in the failure raised if it is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatInfoPresenter2, "chatInfoActionHandler");
        return chatInfoPresenter2;
    }
}
