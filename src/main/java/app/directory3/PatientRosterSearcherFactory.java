package app.directory3;

import app.search.extension.SearchContext;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PatientRosterSearcher; the search context and the xmpp.reconnect.t0 source are
 * fetched fresh on each get().
 */
public final class PatientRosterSearcherFactory implements Factory<PatientRosterSearcher> {
    public final Provider<SearchContext> searchContextProvider;
    public final Provider<xmpp.reconnect.t0> sourceProvider;

    public PatientRosterSearcherFactory(Provider<SearchContext> searchContextProvider,
                         Provider<xmpp.reconnect.t0> sourceProvider) {
        this.searchContextProvider = searchContextProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public PatientRosterSearcher get() {
        return new PatientRosterSearcher(searchContextProvider.get(), sourceProvider.get());
    }
}
