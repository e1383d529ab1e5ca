/*
 * Dagger factory that builds a ReadReceiptQueueService from the local contact service, the logger,
 * the message repository, the read-receipt repository and the clock provider.
 */
package app.receipt;

import app.ack.db.MessageRepository;
import app.call.ClockProvider;
import app.contact.cache.LocalContactService;
import app.log.Logger2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReceiptProcessorFactory implements Factory<ReadReceiptQueueService> {
  public final Provider<LocalContactService> taskProvider;

  public final Provider<Logger2> loggerProvider;

  public final Provider<MessageRepository> clockProvider;

  public final Provider<ReadReceiptRepository> senderProvider;

  public final Provider<ClockProvider> storeProvider;

  public ReceiptProcessorFactory(Provider<LocalContactService> taskProvider,
      Provider<Logger2> loggerProvider, Provider<MessageRepository> clockProvider,
      Provider<ReadReceiptRepository> senderProvider, Provider<ClockProvider> storeProvider) {
    this.taskProvider = taskProvider;
    this.loggerProvider = loggerProvider;
    this.clockProvider = clockProvider;
    this.senderProvider = senderProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ReadReceiptQueueService get() {
    // The argument order follows the constructor: LocalContactService from taskProvider, Logger2,
    // MessageRepository from clockProvider, ReadReceiptRepository from senderProvider, and
    // ClockProvider from storeProvider. Each get builds a new service.
    return new ReadReceiptQueueService(taskProvider.get(), loggerProvider.get(), clockProvider.get(), senderProvider.get(), storeProvider.get());
  }
}
