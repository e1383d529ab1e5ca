package app.roster.search2;

import n1.a.c;
import r1.a.a;

/**
 * Dependency factory building a new SearchDependencies around the provided ContextHolder on every
 * get().
 */
public final class SearchDependenciesFactory implements c<SearchDependencies> {
    public final a<ContextHolder> dependenciesProvider;

    public SearchDependenciesFactory(a<ContextHolder> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public SearchDependencies get() {
        ContextHolder context = dependenciesProvider.get();
        return new SearchDependencies(context);
    }
}
