/*
 * Passes the ActionRouter from its provider straight through after checking that neither the
 * launcher nor the router is null; no object is built here.
 */
package app.inbox;

import java.util.Objects;

import app.event.templates.ActionRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventTemplateHandlerFactory implements Factory<ActionRouter> {
    public final InboxFragmentLauncher moduleInstance;
    public final Provider<ActionRouter> handlerProvider;

    public EventTemplateHandlerFactory(InboxFragmentLauncher inboxFragmentLauncher, Provider<ActionRouter> handlerProvider) {
        this.moduleInstance = inboxFragmentLauncher;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public ActionRouter get() {
        InboxFragmentLauncher inboxFragmentLauncher = this.moduleInstance;
        // The provider is queried before the launcher check, so it still runs when the launcher is
        // null.
        ActionRouter actionRouter = this.handlerProvider.get();
        Objects.requireNonNull(inboxFragmentLauncher);
        // A null router fails here with an exception whose message names
        // eventTemplateListActionHandler.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionRouter, "eventTemplateListActionHandler");
        return actionRouter;
    }
}
