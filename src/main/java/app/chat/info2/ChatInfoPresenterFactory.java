package app.chat.info2;

import java.util.Objects;

import r1.a.a;

/**
 * Returns the ChatInfoPresenter from the provider, null-checked under the label
 * chatInfoFragmentPresenter.
 */
public final class ChatInfoPresenterFactory implements n1.a.c {
    public final ChatInfoFragmentHolder module;
    public final a<ChatInfoPresenter> provider;

    public ChatInfoPresenterFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, a<ChatInfoPresenter> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        ChatInfoPresenter chatInfoPresenter = this.provider.get();
        Objects.requireNonNull(chatInfoFragmentHolder);
        // The label names the value in the failure raised if it is null.
        t1.n.c.i.e(chatInfoPresenter, "chatInfoFragmentPresenter");
        return chatInfoPresenter;
    }
}
