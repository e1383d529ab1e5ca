package app.connection;

import r1.a.a;

/**
 * Supplies an XmppMessageHandler bound to the connection service.
 */
public final class XmppMessageHandlerProvider implements n1.a.c {

  public final a<ConnectionService> serviceProvider;

  public XmppMessageHandlerProvider(a<ConnectionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Object get() {
    // A new handler is created per call.
    return new XmppMessageHandler(serviceProvider.get());
  }
}
