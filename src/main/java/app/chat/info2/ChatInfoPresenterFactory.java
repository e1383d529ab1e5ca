/*
 * Supplies the chat info presenter from its provider, unchanged, on each get(). The module is only
 * checked for null, and the presenter is checked under the label chatInfoFragmentPresenter, so a
 * missing presenter throws a NullPointerException naming that label.
 */
package app.chat.info2;

import java.util.Objects;

import javax.inject.Provider;

public final class ChatInfoPresenterFactory implements dagger.internal.Factory {
    public final ChatInfoFragmentHolder module;
    public final Provider<ChatInfoPresenter> provider;

    public ChatInfoPresenterFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, Provider<ChatInfoPresenter> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        ChatInfoPresenter chatInfoPresenter = this.provider.get();
        Objects.requireNonNull(chatInfoFragmentHolder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatInfoPresenter, "chatInfoFragmentPresenter");
        return chatInfoPresenter;
    }
}
