package app.chat.info2;

import java.util.Objects;

import app.chat.info.ActionHandler;
import r1.a.a;

/**
 * Returns the ActionHandler from the provider, null-checked under the label appsActionHandler.
 */
public final class AppsHandlerFactory implements n1.a.c {
    public final ChatInfoFragmentHolder module;
    public final a<ActionHandler> provider;

    public AppsHandlerFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, a<ActionHandler> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        ActionHandler actionHandler = this.provider.get();
        // The module is only null-checked.
        Objects.requireNonNull(chatInfoFragmentHolder);
        t1.n.c.i.e(actionHandler, "appsActionHandler");
        return actionHandler;
    }
}
