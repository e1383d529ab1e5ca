/*
 * Dagger factory creating a fresh OutgoingMessageCreator on each get call. storeProvider supplies
 * the LocalContactService, factoryProvider the ArgumentChecks and refProvider the
 * ChatDependencies, passed to the constructor in that order.
 */
package app.chat.message;

import app.alerts.ArgumentChecks;
import app.contact.cache.LocalContactService;
import app.conversation.ChatDependencies;

public final class OutgoingMessageCreatorFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<LocalContactService> storeProvider;

  public final javax.inject.Provider<ArgumentChecks> factoryProvider;

  public final javax.inject.Provider<ChatDependencies> refProvider;

  public OutgoingMessageCreatorFactory(javax.inject.Provider<LocalContactService> storeProvider,
      javax.inject.Provider<ArgumentChecks> factoryProvider, javax.inject.Provider<ChatDependencies> refProvider) {
    this.storeProvider = storeProvider;
    this.factoryProvider = factoryProvider;
    this.refProvider = refProvider;
  }

  @Override
  public Object get() {
    // Each provider is read at this call, not when the factory is built.
    return new OutgoingMessageCreator(storeProvider.get(), factoryProvider.get(), refProvider.get());
  }
}
