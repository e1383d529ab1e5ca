package app.connection;

import r1.a.a;

import xmpp.reconnect.t0;

/**
 * Supplies a ConnectionHolder wrapping the t0 from its provider.
 */
public final class ConnectionHandlerProvider implements n1.a.c {

  public final a<t0> connectionProvider;

  public ConnectionHandlerProvider(a<t0> connectionProvider) {
    this.connectionProvider = connectionProvider;
  }

  @Override
  public Object get() {
    // A new holder is created on every get().
    return new ConnectionHolder(connectionProvider.get());
  }
}
