package app.chat.info2;

import app.contacts.list.LoaderResolver;
import app.contacts.list.layout.LayoutResolver;
import app.connectivity.ConnectionStateSource;
import r1.a.a;

/**
 * Builds an ActionsMapperDependencies from four providers.
 */
public final class ContainerFactory implements n1.a.c {
    public final a<LoaderResolver> listenerProvider;
    public final a<LayoutResolver> viewProvider;
    public final a<AcceptDeclineMapper> layoutProvider;
    public final a<ConnectionStateSource> settingsProvider;

    public ContainerFactory(a<ConnectionStateSource> settingsProvider, a<AcceptDeclineMapper> layoutProvider, a<LayoutResolver> viewProvider, a<LoaderResolver> listenerProvider) {
        this.settingsProvider = settingsProvider;
        this.layoutProvider = layoutProvider;
        this.viewProvider = viewProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor order: connection state, mapper, layout resolver,
        // loader resolver. This is not the order the fields are declared in.
        return new ActionsMapperDependencies(this.settingsProvider.get(), this.layoutProvider.get(), this.viewProvider.get(), this.listenerProvider.get());
    }
}
