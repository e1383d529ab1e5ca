package app.chat.message;

import app.alerts.ArgumentChecks;
import app.contact.cache.LocalContactService;
import app.conversation.ChatDependencies;

/**
 * Provider order must follow the constructor: contact service, argument checks, then chat
 * dependencies.
 */
public final class OutgoingMessageCreatorFactory implements n1.a.c {
  public final r1.a.a<LocalContactService> storeProvider;

  public final r1.a.a<ArgumentChecks> factoryProvider;

  public final r1.a.a<ChatDependencies> refProvider;

  public OutgoingMessageCreatorFactory(r1.a.a<LocalContactService> storeProvider,
      r1.a.a<ArgumentChecks> factoryProvider, r1.a.a<ChatDependencies> refProvider) {
    this.storeProvider = storeProvider;
    this.factoryProvider = factoryProvider;
    this.refProvider = refProvider;
  }

  @Override
  public Object get() {
    // Each get builds a new creator with freshly resolved dependencies.
    return new OutgoingMessageCreator(storeProvider.get(), factoryProvider.get(), refProvider.get());
  }
}
