/*
 * Assembles a new ChatActivityPresenter on each get() from eighteen providers. They cover chat
 * actions, the activity arguments and title, repositories for conversations, messages and alerts,
 * contact and roster lookups, dialog and fragment helpers, resources and a clock. The constructor
 * only stores the providers, so nothing is created or null-checked until get() runs. A null
 * provider then surfaces as a NullPointerException from get().
 */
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

public final class ChatPresenterFactory implements dagger.internal.Factory {
  public ChatPresenterFactory(javax.inject.Provider<ChatActions> chatActions,
      javax.inject.Provider<ChatActivityArguments> chatActivityArguments,
      javax.inject.Provider<ChatTitleProvider> chatTitleProvider, javax.inject.Provider<Logger2> loggerProvider,
      javax.inject.Provider<ConversationRepository> conversationRepositoryProvider,
      javax.inject.Provider<MessageRepository> messageRepositoryProvider,
      javax.inject.Provider<ConversationContextRepository> conversationContextRepositoryProvider,
      javax.inject.Provider<ConversationMessageRepository> conversationMessageRepositoryProvider,
      javax.inject.Provider<LocalContactService> localContactServiceProvider,
      javax.inject.Provider<RosterSearchRepository> rosterSearchRepositoryProvider,
      javax.inject.Provider<Analytics> analyticsProvider, javax.inject.Provider<FragmentHelper> fragmentHelperProvider,
      javax.inject.Provider<DialogHolder> dialogHolderProvider, javax.inject.Provider<AlertRepository> alertRepositoryProvider,
      javax.inject.Provider<AlertDialogService> alertDialogServiceProvider,
      javax.inject.Provider<AlertBroadcastReceiver> alertBroadcastReceiverProvider,
      javax.inject.Provider<ChatResources> resourcesProvider, javax.inject.Provider<ClockProvider> clockProvider) {
    // chatActivityArguments is a provider like the rest, so the presenter receives whatever
    // arguments that provider yields at the moment get() is called, not a value fixed when this
    // factory was built.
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
   * Each provider's get() is called exactly once per call, left to right in argument order. If,
   * say, the tenth (rosterSearchRepositoryProvider) throws, the remaining eight are never asked
   * and no presenter is built. The positional list must stay aligned with ChatActivityPresenter's
   * constructor, and the raw Factory interface returns the presenter as Object.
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

  /**
   * The fields are public and final, so they can be read but never swapped after construction.
   */
  public final javax.inject.Provider<ChatActions> chatActions;

  public final javax.inject.Provider<ChatActivityArguments> chatActivityArguments;

  public final javax.inject.Provider<ChatTitleProvider> chatTitleProvider;

  public final javax.inject.Provider<Logger2> loggerProvider;

  public final javax.inject.Provider<ConversationRepository> conversationRepositoryProvider;

  public final javax.inject.Provider<MessageRepository> messageRepositoryProvider;

  public final javax.inject.Provider<ConversationContextRepository> conversationContextRepositoryProvider;

  public final javax.inject.Provider<ConversationMessageRepository> conversationMessageRepositoryProvider;

  public final javax.inject.Provider<LocalContactService> localContactServiceProvider;

  public final javax.inject.Provider<RosterSearchRepository> rosterSearchRepositoryProvider;

  public final javax.inject.Provider<Analytics> analyticsProvider;

  public final javax.inject.Provider<FragmentHelper> fragmentHelperProvider;

  public final javax.inject.Provider<DialogHolder> dialogHolderProvider;

  public final javax.inject.Provider<AlertRepository> alertRepositoryProvider;

  public final javax.inject.Provider<AlertDialogService> alertDialogServiceProvider;

  /**
   * ChatInjector constructs the activity's statusTracker with new, so that AlertBroadcastReceiver
   * never comes from this provider.
   */
  public final javax.inject.Provider<AlertBroadcastReceiver> alertBroadcastReceiverProvider;

  /**
   * ChatResources is a different type from the ResourceContext that ResourceContextFactory builds.
   */
  public final javax.inject.Provider<ChatResources> resourcesProvider;

  public final javax.inject.Provider<ClockProvider> clockProvider;
}
