package app.connection;

import app.certificate.CertificateConnectionListener;

import r1.a.a;

import xmpp.reconnect.g0;

/**
 * Supplies ConnectionDependencies from three listener providers.
 */
public final class ConnectionDependenciesProvider implements n1.a.c {

  public final a<CertificateConnectionListener> storeProvider;
  public final a<LoginConnectionListener> dataSourceProvider;
  public final a<g0> jidSourceProvider;

  public ConnectionDependenciesProvider(
      a<CertificateConnectionListener> storeProvider, a<LoginConnectionListener> dataSourceProvider,
      a<g0> jidSourceProvider) {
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
