/*
 * Dagger factory for RelativeDateFormatter that takes a ClockProvider, ContextProvider,
 * TimeChangeReceiver and StringResources from its four providers and passes them to the
 * constructor.
 */
package app.datetime;

import app.call.ClockProvider;
import app.receiver.TimeChangeReceiver;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModuleFactory implements Factory<RelativeDateFormatter> {
    public final Provider<ClockProvider> sessionProvider;
    public final Provider<ContextProvider> contextHelperProvider;
    public final Provider<TimeChangeReceiver> clientProvider;
    public final Provider<StringResources> resourcesHelperProvider;

    public ModuleFactory(Provider<ClockProvider> sessionProvider, Provider<ContextProvider> contextHelperProvider, Provider<TimeChangeReceiver> clientProvider, Provider<StringResources> resourcesHelperProvider) {
        this.sessionProvider = sessionProvider;
        this.contextHelperProvider = contextHelperProvider;
        this.clientProvider = clientProvider;
        this.resourcesHelperProvider = resourcesHelperProvider;
    }

    @Override
    public RelativeDateFormatter get() {
        // Each call asks every provider for a value and builds a new formatter. The argument order
        // must match the RelativeDateFormatter constructor: sessionProvider supplies the clock and
        // clientProvider supplies the receiver.
        return new RelativeDateFormatter((ClockProvider) sessionProvider.get(), (ContextProvider) contextHelperProvider.get(), (TimeChangeReceiver) clientProvider.get(), (StringResources) resourcesHelperProvider.get());
    }
}
