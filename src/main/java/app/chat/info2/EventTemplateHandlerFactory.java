/*
 * Supplies the ActionRouter from its provider, unchanged, on each get(). It checks the holder
 * module and the router for null, the router under the label eventTemplateListActionHandler, so an
 * error names that label rather than the router type.
 */
package app.chat.info2;

import java.util.Objects;

import app.event.templates.ActionRouter;
import javax.inject.Provider;

public final class EventTemplateHandlerFactory implements dagger.internal.Factory {
    public final ChatInfoFragmentHolder module;
    public final Provider<ActionRouter> provider;

    public EventTemplateHandlerFactory(ChatInfoFragmentHolder chatInfoFragmentHolder, Provider<ActionRouter> provider) {
        this.module = chatInfoFragmentHolder;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ChatInfoFragmentHolder chatInfoFragmentHolder = this.module;
        ActionRouter actionRouter = this.provider.get();
        Objects.requireNonNull(chatInfoFragmentHolder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionRouter, "eventTemplateListActionHandler");
        return actionRouter;
    }
}
