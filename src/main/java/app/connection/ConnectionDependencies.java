package app.connection;

import app.certificate.ConnectionErrorHandler;

import y1.c.a.g0;

/**
 * Holds the three listeners that SupportedFeatureSet adds in order: dataSource, store, jidSource.
 */
public class ConnectionDependencies {

  public final ConnectionErrorHandler store;
  public final LoginConnectionListener dataSource;
  public final g0 jidSource;

  public ConnectionDependencies(
      ConnectionErrorHandler store,
      LoginConnectionListener dataSource,
      g0 jidSource) {
    this.store = store;
    this.dataSource = dataSource;
    this.jidSource = jidSource;
  }
}
