/*
 * Dagger factory that builds a ConnectionErrorHandler around the injected ConnectionService on
 * every get call.
 */
package app.certificate;

import app.connection.ConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionErrorHandlerProvider implements Factory {
  public final Provider<ConnectionService> connectionServiceProvider;

  public ConnectionErrorHandlerProvider(Provider<ConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public Object get() {
    return new ConnectionErrorHandler(connectionServiceProvider.get());
  }
}
