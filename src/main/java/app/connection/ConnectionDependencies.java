package app.connection;

import app.certificate.CertificateConnectionListener;

import xmpp.reconnect.g0;

/**
 * Holds the three listeners that SupportedFeatureSet adds in order: dataSource, store, jidSource.
 */
public class ConnectionDependencies {

  public final CertificateConnectionListener store;
  public final LoginConnectionListener dataSource;
  public final g0 jidSource;

  public ConnectionDependencies(
      CertificateConnectionListener store,
      LoginConnectionListener dataSource,
      g0 jidSource) {
    this.store = store;
    this.dataSource = dataSource;
    this.jidSource = jidSource;
  }
}
