/*
 * Dagger factory that wraps the t0 supplied by its provider in a new ConnectionHolder on every
 * get() call.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;


import xmpp.reconnect.t0;

public final class ConnectionHandlerProvider implements Factory {

  public final Provider<t0> connectionProvider;

  public ConnectionHandlerProvider(Provider<t0> connectionProvider) {
    this.connectionProvider = connectionProvider;
  }

  @Override
  public Object get() {
    return new ConnectionHolder(connectionProvider.get());
  }
}
