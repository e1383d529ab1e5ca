/*
 * Dagger factory that hands the ServiceName provider itself to SearchContext, so the service name
 * is resolved per search rather than when the context is built.
 */
package app.search.extension;

import app.alert2.ServiceName;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchContextFactory implements Factory<SearchContext> {
  public final Provider<ServiceName> providerProvider;

  public SearchContextFactory(Provider<ServiceName> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public SearchContext get() {
    return new SearchContext(providerProvider);
  }
}
