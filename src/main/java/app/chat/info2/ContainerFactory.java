/*
 * Builds a new ActionsMapperDependencies on each get() from four provider values: the connection
 * state source, the AcceptDeclineMapper, the layout resolver and the loader resolver. The
 * providers are stored at construction and called only when get() runs, once each, so nothing is
 * read from the graph until a value is needed.
 */
package app.chat.info2;

import app.contacts.list.LoaderResolver;
import app.contacts.list.layout.LayoutResolver;
import app.connectivity.ConnectionStateSource;
import javax.inject.Provider;

public final class ContainerFactory implements dagger.internal.Factory {
    public final Provider<LoaderResolver> listenerProvider;
    public final Provider<LayoutResolver> viewProvider;
    public final Provider<AcceptDeclineMapper> layoutProvider;
    public final Provider<ConnectionStateSource> settingsProvider;

    public ContainerFactory(Provider<ConnectionStateSource> settingsProvider, Provider<AcceptDeclineMapper> layoutProvider, Provider<LayoutResolver> viewProvider, Provider<LoaderResolver> listenerProvider) {
        this.settingsProvider = settingsProvider;
        this.layoutProvider = layoutProvider;
        this.viewProvider = viewProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public Object get() {
        return new ActionsMapperDependencies(this.settingsProvider.get(), this.layoutProvider.get(), this.viewProvider.get(), this.listenerProvider.get());
    }
}
