package app.datetime;

import app.call.ClockProvider;
import app.receiver.TimeChangeReceiver;

import n1.a.c;
import r1.a.a;

/**
 * Builds a RelativeDateFormatter from four providers, each of which is read once per get.
 */
public final class ModuleFactory implements c<RelativeDateFormatter> {
    public final a<ClockProvider> sessionProvider;
    public final a<ContextProvider> contextHelperProvider;
    public final a<TimeChangeReceiver> clientProvider;
    public final a<StringResources> resourcesHelperProvider;

    public ModuleFactory(a<ClockProvider> sessionProvider, a<ContextProvider> contextHelperProvider, a<TimeChangeReceiver> clientProvider, a<StringResources> resourcesHelperProvider) {
        this.sessionProvider = sessionProvider;
        this.contextHelperProvider = contextHelperProvider;
        this.clientProvider = clientProvider;
        this.resourcesHelperProvider = resourcesHelperProvider;
    }

    @Override
    public RelativeDateFormatter get() {
        // Arguments are passed in constructor order: clock, context helper, time change receiver,
        // then string resources.
        return new RelativeDateFormatter((ClockProvider) sessionProvider.get(), (ContextProvider) contextHelperProvider.get(), (TimeChangeReceiver) clientProvider.get(), (StringResources) resourcesHelperProvider.get());
    }
}
