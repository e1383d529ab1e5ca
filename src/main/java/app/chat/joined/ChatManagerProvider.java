package app.chat.joined;

import app.alert.cap.ModuleScope;
import app.alerts.DatabaseHelper;
import app.call.ActivityComponent;
import app.connection.XmppComponent;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.log.Logger2;

import xmpp.reconnect.t0;

/**
 * Builds the ChatManager, then sets its delegate, which b() requires before it is called.
 */
public final class ChatManagerProvider implements n1.a.c {
  public final r1.a.a<t0> config;

  public final r1.a.a<ContactRepository> chatStore;

  public final r1.a.a<DatabaseHelper> database;

  public final r1.a.a<ChatDeliveryHandler> registry;

  public final r1.a.a<LocalContactService> store;

  public final r1.a.a<Logger2> logger;

  public final r1.a.a<ConversationRepository> chatRepository;

  public final r1.a.a<XmppComponent> featureFlags;

  public ChatManagerProvider(
      r1.a.a<t0> config,
      r1.a.a<ContactRepository> chatStore,
      r1.a.a<DatabaseHelper> database,
      r1.a.a<ChatDeliveryHandler> registry,
      r1.a.a<LocalContactService> store,
      r1.a.a<Logger2> logger,
      r1.a.a<ConversationRepository> chatRepository,
      r1.a.a<XmppComponent> featureFlags) {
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
    // The delegate is obtained from a CallSetup component; the cast fails if createRosterEntry
    // returns another type.
    ActivityComponent.CallSetup callSetup = (ActivityComponent.CallSetup) xmppComponent.createRosterEntry(new ModuleScope());
    chatManager.delegate = callSetup.messageListenerProvider.get();
    return chatManager;
  }
}
