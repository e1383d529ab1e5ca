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

/**
 * Assembles an AlertCoordinator from fourteen providers. Field names do not match their types, so
 * match by type when editing.
 */
public final class ChatManagerProvider implements n1.a.c {
  public final r1.a.a<AlertDialogService> context;

  public final r1.a.a<AlertNotifier> accountStore;

  public final r1.a.a<AlertParameterReader> contacts;

  public final r1.a.a<AlertRepository> chatRepository;

  public final r1.a.a<CareTeamRepository> session;

  public final r1.a.a<ContactRepository> contactStore;

  public final r1.a.a<ConversationRepository> chatService;

  public final r1.a.a<LocalContactService> groupStore;

  public final r1.a.a<Logger2> logger;

  public final r1.a.a<SelfCreatedAlertTimer> preferences;

  public final r1.a.a<ReadReceiptRepository> scheduler;

  public final r1.a.a<ReadReceiptQueueService> clock;

  public final r1.a.a<LifecycleTracker> eventBus;

  public final r1.a.a<NotificationStatus> messageHandler;

  /**
   * Parameter order must match the AlertCoordinator constructor exactly; several types are
   * distinct, so a swap fails to compile, but keep the order aligned anyway.
   */
  public ChatManagerProvider(
      r1.a.a<AlertDialogService> context,
      r1.a.a<AlertNotifier> accountStore,
      r1.a.a<AlertParameterReader> contacts,
      r1.a.a<AlertRepository> chatRepository,
      r1.a.a<CareTeamRepository> session,
      r1.a.a<ContactRepository> contactStore,
      r1.a.a<ConversationRepository> chatService,
      r1.a.a<LocalContactService> groupStore,
      r1.a.a<Logger2> logger,
      r1.a.a<SelfCreatedAlertTimer> preferences,
      r1.a.a<ReadReceiptRepository> scheduler,
      r1.a.a<ReadReceiptQueueService> clock,
      r1.a.a<LifecycleTracker> eventBus,
      r1.a.a<NotificationStatus> messageHandler) {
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

  /**
   * Resolves every dependency before construction, so a failure in any provider stops creation of
   * the coordinator.
   */
  @Override
  public Object get() {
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
    // Argument order mirrors the field order above; reordering either side without the other
    // breaks the wiring.
    return new AlertCoordinator(context, accountStore, contacts, chatRepository, session, contactStore, chatService, groupStore, logger, preferences, scheduler, clock, eventBus, messageHandler);
  }
}
