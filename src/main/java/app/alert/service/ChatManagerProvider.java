/*
 * Dagger factory for AlertCoordinator. The constructor stores fourteen providers without calling
 * them. get() asks each one for an instance in field declaration order and passes all fourteen, in
 * that same order, to a new AlertCoordinator. Nothing is cached, so every get() builds a separate
 * coordinator, and its dependencies are shared only if the providers return the same objects.
 */
package app.alert.service;

import app.content.rx.ContentChangeNotifier;
import app.conversation.ConversationRepository;
import app.conversation.cursor.NotificationStatus;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.bririnix.SelfCreatedAlertTimer;
import app.lifecycle.LifecycleTracker;
import app.log.Logger2;
import app.notification.alert.AlertNotifier;
import app.receipt.ReadReceiptQueueService;
import app.receipt.ReadReceiptRepository;

public final class ChatManagerProvider implements dagger.internal.Factory {
  /**
   * The field names do not follow the types they supply: context yields AlertDialogService and
   * clock yields ReadReceiptQueueService, for example. Go by the Provider type parameter when
   * rewiring.
   */
  public final javax.inject.Provider<AlertDialogService> context;

  public final javax.inject.Provider<AlertNotifier> accountStore;

  public final javax.inject.Provider<AlertParameterReader> contacts;

  public final javax.inject.Provider<AlertRepository> chatRepository;

  public final javax.inject.Provider<CareTeamRepository> session;

  public final javax.inject.Provider<ContactRepository> contactStore;

  public final javax.inject.Provider<ConversationRepository> chatService;

  public final javax.inject.Provider<LocalContactService> groupStore;

  public final javax.inject.Provider<Logger2> logger;

  public final javax.inject.Provider<SelfCreatedAlertTimer> preferences;

  public final javax.inject.Provider<ReadReceiptRepository> scheduler;

  public final javax.inject.Provider<ReadReceiptQueueService> clock;

  public final javax.inject.Provider<LifecycleTracker> eventBus;

  public final javax.inject.Provider<NotificationStatus> messageHandler;

  /**
   * Each argument lands in the field of the same name, and no provider is called here.
   */
  public ChatManagerProvider(
      javax.inject.Provider<AlertDialogService> context,
      javax.inject.Provider<AlertNotifier> accountStore,
      javax.inject.Provider<AlertParameterReader> contacts,
      javax.inject.Provider<AlertRepository> chatRepository,
      javax.inject.Provider<CareTeamRepository> session,
      javax.inject.Provider<ContactRepository> contactStore,
      javax.inject.Provider<ConversationRepository> chatService,
      javax.inject.Provider<LocalContactService> groupStore,
      javax.inject.Provider<Logger2> logger,
      javax.inject.Provider<SelfCreatedAlertTimer> preferences,
      javax.inject.Provider<ReadReceiptRepository> scheduler,
      javax.inject.Provider<ReadReceiptQueueService> clock,
      javax.inject.Provider<LifecycleTracker> eventBus,
      javax.inject.Provider<NotificationStatus> messageHandler) {
    this.context = context;
    this.accountStore = accountStore;
    this.contacts = contacts;
    this.chatRepository = chatRepository;
    this.session = session;
    this.contactStore = contactStore;
    this.chatService = chatService;
    this.groupStore = groupStore;
    this.logger = logger;
    this.preferences = preferences;
    this.scheduler = scheduler;
    this.clock = clock;
    this.eventBus = eventBus;
    this.messageHandler = messageHandler;
  }

  @Override
  public Object get() {
    // Every dependency is fetched before construction starts, so a provider that throws stops
    // get() before any AlertCoordinator exists.
    AlertDialogService context = this.context.get();
    AlertNotifier accountStore = this.accountStore.get();
    AlertParameterReader contacts = this.contacts.get();
    AlertRepository chatRepository = this.chatRepository.get();
    CareTeamRepository session = this.session.get();
    ContactRepository contactStore = this.contactStore.get();
    ConversationRepository chatService = this.chatService.get();
    LocalContactService groupStore = this.groupStore.get();
    Logger2 logger = this.logger.get();
    SelfCreatedAlertTimer preferences = this.preferences.get();
    ReadReceiptRepository scheduler = this.scheduler.get();
    ReadReceiptQueueService clock = this.clock.get();
    LifecycleTracker eventBus = this.eventBus.get();
    NotificationStatus messageHandler = this.messageHandler.get();
    // The fourteen local values are passed by position, in the same order as the fields and this
    // factory's constructor parameters.
    return new AlertCoordinator(context, accountStore, contacts, chatRepository, session, contactStore, chatService, groupStore, logger, preferences, scheduler, clock, eventBus, messageHandler);
  }
}
