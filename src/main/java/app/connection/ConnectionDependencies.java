/*
 * Immutable holder that groups the connection error handler, the login listener and the
 * reconnection manager so they can be injected as one object; SupportedFeatureSet reads all three.
 */
package app.connection;

import app.certificate.ConnectionErrorHandler;

import xmpp.reconnect.ReconnectionManager;

public class ConnectionDependencies {

  public final ConnectionErrorHandler store;
  public final LoginConnectionListener dataSource;
  public final ReconnectionManager jidSource;

  public ConnectionDependencies(
      ConnectionErrorHandler store,
      LoginConnectionListener dataSource,
      ReconnectionManager jidSource) {
    this.store = store;
    this.dataSource = dataSource;
    this.jidSource = jidSource;
  }
}
