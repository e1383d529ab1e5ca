/*
 * Dagger factory that builds a new ReceiptQueue around the injected XmppServiceConnection on each
 * get call.
 */
package app.receipt;

import app.service.connection.XmppServiceConnection;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReceiptQueueFactory implements Factory<ReceiptQueue> {
  public final Provider<XmppServiceConnection> messageQueueProvider;

  public ReceiptQueueFactory(Provider<XmppServiceConnection> messageQueueProvider) {
    this.messageQueueProvider = messageQueueProvider;
  }

  @Override
  public ReceiptQueue get() {
    return new ReceiptQueue(messageQueueProvider.get());
  }
}
