/*
 * Dagger factory that builds a ChatManager and then wires its message delegate. get() pulls the
 * seven constructor dependencies and constructs the manager. It then creates a RegistryComponent
 * from the XmppComponent with a new ModuleScope and assigns that component's
 * messageListenerProvider result to chatManager.delegate. The delegate is set before the manager
 * is returned, which matters because processMessage forwards to it without a null check.
 */
package app.chat.joined;

import app.alert.cap.ModuleScope;
import app.alerts.DatabaseHelper;
import app.service.inject.component.RegistryComponent;
import app.connection.XmppComponent;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.log.Logger2;

import xmpp.reconnect.t0;

public final class ChatManagerProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<t0> config;

  public final javax.inject.Provider<ContactRepository> chatStore;

  public final javax.inject.Provider<DatabaseHelper> database;

  public final javax.inject.Provider<ChatDeliveryHandler> registry;

  public final javax.inject.Provider<LocalContactService> store;

  public final javax.inject.Provider<Logger2> logger;

  public final javax.inject.Provider<ConversationRepository> chatRepository;

  /**
   * Not passed to ChatManager; used only to create the component that supplies the delegate
   * listener.
   */
  public final javax.inject.Provider<XmppComponent> featureFlags;

  public ChatManagerProvider(
      javax.inject.Provider<t0> config,
      javax.inject.Provider<ContactRepository> chatStore,
      javax.inject.Provider<DatabaseHelper> database,
      javax.inject.Provider<ChatDeliveryHandler> registry,
      javax.inject.Provider<LocalContactService> store,
      javax.inject.Provider<Logger2> logger,
      javax.inject.Provider<ConversationRepository> chatRepository,
      javax.inject.Provider<XmppComponent> featureFlags) {
    this.config = config;
    this.chatStore = chatStore;
    this.database = database;
    this.registry = registry;
    this.store = store;
    this.logger = logger;
    this.chatRepository = chatRepository;
    this.featureFlags = featureFlags;
  }

  @Override
  public Object get() {
    t0 config = this.config.get();
    ContactRepository chatStore = this.chatStore.get();
    DatabaseHelper database = this.database.get();
    ChatDeliveryHandler registry = this.registry.get();
    LocalContactService store = this.store.get();
    Logger2 logger = this.logger.get();
    ConversationRepository chatRepository = this.chatRepository.get();
    ChatManager chatManager = new ChatManager(config, chatStore, database, registry, store, logger, chatRepository);
    XmppComponent xmppComponent = this.featureFlags.get();
    // If createRosterEntry returns anything other than a RegistryComponent, the cast throws
    // ClassCastException. A new component is created on every get() call.
    RegistryComponent callSetup = (RegistryComponent) xmppComponent.createRosterEntry(new ModuleScope());
    chatManager.delegate = callSetup.messageListenerProvider.get();
    return chatManager;
  }
}
