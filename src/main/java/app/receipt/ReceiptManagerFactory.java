/*
 * Dagger factory that builds a ReadReceiptConnectionListener from the failed-message handler
 * factory, the message repository, the transaction, the logger and the XMPP connection component
 * service.
 */
package app.receipt;

import app.ack.db.MessageRepository;
import app.alerts.Transaction;
import app.connection.XmppConnectionComponentService;
import app.conversation.FailedMessageHandlerFactory;
import app.log.Logger2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReceiptManagerFactory implements Factory<ReadReceiptConnectionListener> {
  public final Provider<FailedMessageHandlerFactory> serviceProvider;

  public final Provider<MessageRepository> settingsProvider;

  public final Provider<Transaction> storeProvider;

  public final Provider<Logger2> configProvider;

  public final Provider<XmppConnectionComponentService> clientProvider;

  public ReceiptManagerFactory(Provider<FailedMessageHandlerFactory> serviceProvider,
      Provider<MessageRepository> settingsProvider, Provider<Transaction> storeProvider,
      Provider<Logger2> configProvider, Provider<XmppConnectionComponentService> clientProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ReadReceiptConnectionListener get() {
    // The argument order follows the constructor: FailedMessageHandlerFactory from
    // serviceProvider, MessageRepository from settingsProvider, Transaction from storeProvider,
    // Logger2 from configProvider, and XmppConnectionComponentService from clientProvider. Each
    // get builds a new listener.
    return new ReadReceiptConnectionListener(serviceProvider.get(), settingsProvider.get(), storeProvider.get(), configProvider.get(), clientProvider.get());
  }
}
