/*
 * Dagger factory that creates a new XmppMessageHandler bound to the ConnectionService its provider
 * returns, one per get() call.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class XmppMessageHandlerProvider implements Factory {

  public final Provider<ConnectionService> serviceProvider;

  public XmppMessageHandlerProvider(Provider<ConnectionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    return new XmppMessageHandler(serviceProvider.get());
  }
}
