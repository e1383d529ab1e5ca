/*
 * Passes on the ActionRouter its provider yields, returned as Object through the untyped Factory
 * interface.
 */
package app.directory3;

import app.event.templates.ActionRouter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventTemplateListHandlerProvider implements Factory {
    public final DirectoryArgumentsWrapper module;
    public final Provider<ActionRouter> handlerProvider;

    public EventTemplateListHandlerProvider(DirectoryArgumentsWrapper module,
                                                Provider<ActionRouter> handlerProvider) {
        this.module = module;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public Object get() {
        // The caller's binding decides the static type here, and the provider's scope decides
        // whether routers are shared.
        ActionRouter actionRouter = handlerProvider.get();
        return actionRouter;
    }
}
