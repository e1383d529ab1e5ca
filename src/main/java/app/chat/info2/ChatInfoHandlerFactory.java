package app.chat.info2;

import java.util.Objects;

import r1.a.a;

/**
 * Returns the ChatInfoPresenter2 from the provider, null-checked under the label
 * chatInfoActionHandler.
 */
public final class ChatInfoHandlerFactory implements n1.a.c {
    public final ChatInfoFragmentHolder module;
    public final a<ChatInfoPresenter2> provider;

    public ChatInfoHandlerFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, a<ChatInfoPresenter2> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        ChatInfoPresenter2 chatInfoPresenter2 = this.provider.get();
        Objects.requireNonNull(chatInfoFragmentHolder);
        // The label names the value in the failure raised if it is null.
        t1.n.c.i.e(chatInfoPresenter2, "chatInfoActionHandler");
        return chatInfoPresenter2;
    }
}
