package app.chat.info2;

import java.util.Objects;

import app.events.templates.ActionRouter;
import r1.a.a;

/**
 * Returns the ActionRouter from the provider, checked against null under the name
 * eventTemplateListActionHandler.
 */
public final class EventTemplateHandlerFactory implements n1.a.c {
    public final ChatInfoFragmentHolder module;
    public final a<ActionRouter> provider;

    public EventTemplateHandlerFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, a<ActionRouter> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        ActionRouter actionRouter = this.provider.get();
        Objects.requireNonNull(chatInfoFragmentHolder);
        // The label passed here names the value in the failure raised if it is null.
        t1.n.c.i.e(actionRouter, "eventTemplateListActionHandler");
        return actionRouter;
    }
}
