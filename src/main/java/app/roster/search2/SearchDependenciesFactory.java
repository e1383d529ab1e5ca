/*
 * A Dagger factory that builds a new SearchDependencies on each get(). It wraps whatever
 * ContextHolder its provider returns at that call, and nothing is cached between calls.
 */
package app.roster.search2;

import app.policy.ContextHolder;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class SearchDependenciesFactory implements Factory<SearchDependencies> {
    public final Provider<ContextHolder> dependenciesProvider;

    public SearchDependenciesFactory(Provider<ContextHolder> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public SearchDependencies get() {
        ContextHolder context = dependenciesProvider.get();
        return new SearchDependencies(context);
    }
}
