/*
 * Dagger factory for ConnectionDependencies: each get() resolves its three providers once and
 * wraps the results in a new holder, so no instance is cached here.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.certificate.ConnectionErrorHandler;


import xmpp.reconnect.ReconnectionManager;

public final class ConnectionDependenciesProvider implements Factory {

  public final Provider<ConnectionErrorHandler> storeProvider;
  public final Provider<LoginConnectionListener> dataSourceProvider;
  public final Provider<ReconnectionManager> jidSourceProvider;

  public ConnectionDependenciesProvider(
      Provider<ConnectionErrorHandler> storeProvider, Provider<LoginConnectionListener> dataSourceProvider,
      Provider<ReconnectionManager> jidSourceProvider) {
    this.storeProvider = storeProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.jidSourceProvider = jidSourceProvider;
  }

  @Override
  public Object get() {
    // Arguments go in constructor order: error handler, login listener, reconnection manager. The
    // field names do not match these types, so match by type when editing.
    return new ConnectionDependencies(storeProvider.get(),
        dataSourceProvider.get(), jidSourceProvider.get());
  }
}
