package app.chat.ui;

import app.ack.db.MessageRepository;
import app.alert.service.AlertDialogService;
import app.alert.service.AlertRepository;
import app.call.ClockProvider;
import app.chat.data.ChatTitleProvider;
import app.chat.data.ConversationMessageRepository;
import app.chat.muc.ConversationContextRepository;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.dialog.DialogHolder;
import app.log.Logger2;
import app.receiver.AlertBroadcastReceiver;
import app.roster.search.RosterSearchRepository;
import app.ui.Analytics;
import app.util.FragmentHelper;

/**
 * Builds a new ChatActivityPresenter on each get() from eighteen providers, fetching every
 * dependency fresh at that moment. The activity arguments and the chat actions come from providers
 * too, so a presenter built after the arguments change sees the new values.
 */
public final class ChatPresenterFactory implements n1.a.c {
  public ChatPresenterFactory(r1.a.a<ChatActions> chatActions,
      r1.a.a<ChatActivityArguments> chatActivityArguments,
      r1.a.a<ChatTitleProvider> chatTitleProvider, r1.a.a<Logger2> loggerProvider,
      r1.a.a<ConversationRepository> conversationRepositoryProvider,
      r1.a.a<MessageRepository> messageRepositoryProvider,
      r1.a.a<ConversationContextRepository> conversationContextRepositoryProvider,
      r1.a.a<ConversationMessageRepository> conversationMessageRepositoryProvider,
      r1.a.a<LocalContactService> localContactServiceProvider,
      r1.a.a<RosterSearchRepository> rosterSearchRepositoryProvider,
      r1.a.a<Analytics> analyticsProvider, r1.a.a<FragmentHelper> fragmentHelperProvider,
      r1.a.a<DialogHolder> dialogHolderProvider, r1.a.a<AlertRepository> alertRepositoryProvider,
      r1.a.a<AlertDialogService> alertDialogServiceProvider,
      r1.a.a<AlertBroadcastReceiver> alertBroadcastReceiverProvider,
      r1.a.a<ChatResources> resourcesProvider, r1.a.a<ClockProvider> clockProvider) {
    this.chatActions = chatActions;
    this.chatActivityArguments = chatActivityArguments;
    this.chatTitleProvider = chatTitleProvider;
    this.loggerProvider = loggerProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.conversationContextRepositoryProvider = conversationContextRepositoryProvider;
    this.conversationMessageRepositoryProvider = conversationMessageRepositoryProvider;
    this.localContactServiceProvider = localContactServiceProvider;
    this.rosterSearchRepositoryProvider = rosterSearchRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.fragmentHelperProvider = fragmentHelperProvider;
    this.dialogHolderProvider = dialogHolderProvider;
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.alertDialogServiceProvider = alertDialogServiceProvider;
    this.alertBroadcastReceiverProvider = alertBroadcastReceiverProvider;
    this.resourcesProvider = resourcesProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Provider calls run in constructor argument order. Any change to the presenter's parameters
   * must be made in the constructor, the fields, the assignments and this call together. The types
   * are all distinct, so a reorder fails to compile rather than passing the wrong service. A
   * provider that throws stops construction before the later providers run.
   */
  @Override
  public Object get() {
    return new ChatActivityPresenter(
        chatActions.get(),
        chatActivityArguments.get(),
        chatTitleProvider.get(),
        loggerProvider.get(),
        conversationRepositoryProvider.get(),
        messageRepositoryProvider.get(),
        conversationContextRepositoryProvider.get(),
        conversationMessageRepositoryProvider.get(),
        localContactServiceProvider.get(),
        rosterSearchRepositoryProvider.get(),
        analyticsProvider.get(),
        fragmentHelperProvider.get(),
        dialogHolderProvider.get(),
        alertRepositoryProvider.get(),
        alertDialogServiceProvider.get(),
        alertBroadcastReceiverProvider.get(),
        resourcesProvider.get(),
        clockProvider.get());
  }

  public final r1.a.a<ChatActions> chatActions;

  public final r1.a.a<ChatActivityArguments> chatActivityArguments;

  public final r1.a.a<ChatTitleProvider> chatTitleProvider;

  public final r1.a.a<Logger2> loggerProvider;

  public final r1.a.a<ConversationRepository> conversationRepositoryProvider;

  public final r1.a.a<MessageRepository> messageRepositoryProvider;

  public final r1.a.a<ConversationContextRepository> conversationContextRepositoryProvider;

  public final r1.a.a<ConversationMessageRepository> conversationMessageRepositoryProvider;

  public final r1.a.a<LocalContactService> localContactServiceProvider;

  public final r1.a.a<RosterSearchRepository> rosterSearchRepositoryProvider;

  public final r1.a.a<Analytics> analyticsProvider;

  public final r1.a.a<FragmentHelper> fragmentHelperProvider;

  public final r1.a.a<DialogHolder> dialogHolderProvider;

  public final r1.a.a<AlertRepository> alertRepositoryProvider;

  public final r1.a.a<AlertDialogService> alertDialogServiceProvider;

  public final r1.a.a<AlertBroadcastReceiver> alertBroadcastReceiverProvider;

  public final r1.a.a<ChatResources> resourcesProvider;

  public final r1.a.a<ClockProvider> clockProvider;
}
