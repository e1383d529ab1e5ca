package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.certificate.ConnectionErrorHandler;


import y1.c.a.g0;

/**
 * Supplies ConnectionDependencies from three listener providers.
 */
public final class ConnectionDependenciesProvider implements Factory {

  public final Provider<ConnectionErrorHandler> storeProvider;
  public final Provider<LoginConnectionListener> dataSourceProvider;
  public final Provider<g0> jidSourceProvider;

  public ConnectionDependenciesProvider(
      Provider<ConnectionErrorHandler> storeProvider, Provider<LoginConnectionListener> dataSourceProvider,
      Provider<g0> jidSourceProvider) {
    this.storeProvider = storeProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.jidSourceProvider = jidSourceProvider;
  }

  @Override
  public Object get() {
    // Passed in constructor order: store, dataSource, jidSource.
    return new ConnectionDependencies(storeProvider.get(),
        dataSourceProvider.get(), jidSourceProvider.get());
  }
}
