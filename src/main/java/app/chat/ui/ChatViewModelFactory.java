/*
 * Builds a new ChatFragmentPresenter on each get() from thirty-one stored providers. The
 * dependencies span analytics, connection and voice state, conversation and contact data, drafts,
 * receipts, session timeout, navigation, calling and dialer helpers, forwarding, snackbars,
 * settings and device settings. Construction only records the providers; every dependency is
 * requested inside get(), so creating this factory never triggers object creation, and a null
 * provider only shows up when get() runs. Three input types are also products of factories in this
 * package: ContactResolver from ChatStateFactory, ChatForwardingHandler from ViewModelFactory and
 * ResourceContext from ResourceContextFactory.
 */
package app.chat.ui;

import app.chat.actionpanel.templates.ActionRelay;
import app.chat.data.ChatFragmentDependencies;
import app.chat.info.ChatNavigator;
import app.chat.visible.LastVisibleConversationHolder;
import app.conversation.ConversationService;
import app.conversation.ConversationRepository;
import app.connectivity.ConnectionStateSource;
import app.connectivity.SnackbarService;
import app.connectivity.VoiceStatusService;
import app.contact.cache.LocalContactService;
import b.a.a.d.devicesettings.DeviceSettingsService;
import app.dialer.DialerHandler;
import app.directory2.CallController;
import app.di.conversation.RosterSearchCombiner;
import app.log.Logger2;
import app.media.support.MediaSupportState;
import app.phone.PhoneNumberTransformer;
import app.receipt.ReceiptQueue;
import app.service.connection.XmppServiceConnection;
import app.sessiontimeout.SessionTimeoutHandler;
import app.settings.DialerStateResolver;
import app.settings.MessagingAvailability;
import app.settings.SettingsStore;
import app.ui.Analytics;
import app.ui.common.AlertDialogHelper;
import app.ui.occupants.LastKnownOccupantsUpdater;

public final class ChatViewModelFactory implements dagger.internal.Factory {
  /**
   * Each parameter is stored one-to-one into its same-named field. Reordering parameters is
   * harmless for storage, but the order in get() must still match ChatFragmentPresenter's
   * constructor.
   */
  public ChatViewModelFactory(javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ChatFragmentDependencies> fragmentDependenciesProvider,
      javax.inject.Provider<ConnectionStateSource> connectionStateSourceProvider,
      javax.inject.Provider<ConversationRepository> conversationRepositoryProvider,
      javax.inject.Provider<LastVisibleConversationHolder> lastVisibleHolderProvider,
      javax.inject.Provider<DraftStore> draftStoreProvider,
      javax.inject.Provider<MediaSupportState> mediaSupportProvider,
      javax.inject.Provider<LastKnownOccupantsUpdater> occupantsUpdaterProvider,
      javax.inject.Provider<LocalContactService> localContactServiceProvider,
      javax.inject.Provider<Logger2> loggerProvider, javax.inject.Provider<ReceiptQueue> receiptQueueProvider,
      javax.inject.Provider<ResourceContext> resourceContextProvider,
      javax.inject.Provider<SessionTimeoutHandler> sessionTimeoutProvider, javax.inject.Provider<ActionRelay> actionRelayProvider,
      javax.inject.Provider<ChatFragmentView> chatFragmentViewProvider,
      javax.inject.Provider<XmppServiceConnection> xmppServiceConnectionProvider, javax.inject.Provider<ChatNavigator> chatNavigatorProvider,
      javax.inject.Provider<RosterSearchCombiner> rosterSearchCombinerProvider,
      javax.inject.Provider<CallController> callControllerProvider,
      javax.inject.Provider<VoiceStatusService> voiceStatusServiceProvider,
      javax.inject.Provider<ContactResolver> contactResolverProvider,
      javax.inject.Provider<ChatForwardingHandler> chatForwardingHandlerProvider,
      javax.inject.Provider<MessagingAvailability> messagingAvailabilityProvider,
      javax.inject.Provider<DialerStateResolver> dialerStateResolverProvider,
      javax.inject.Provider<PhoneNumberTransformer> phoneNumberTransformerProvider,
      javax.inject.Provider<DialerHandler> dialerHandlerProvider,
      javax.inject.Provider<AlertDialogHelper> alertDialogHelperProvider,
      javax.inject.Provider<ConversationService> conversationServiceProvider,
      javax.inject.Provider<SnackbarService> snackbarServiceProvider,
      javax.inject.Provider<SettingsStore> settingsStoreProvider,
      javax.inject.Provider<DeviceSettingsService> deviceSettingsServiceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.fragmentDependenciesProvider = fragmentDependenciesProvider;
    this.connectionStateSourceProvider = connectionStateSourceProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.lastVisibleHolderProvider = lastVisibleHolderProvider;
    this.draftStoreProvider = draftStoreProvider;
    this.mediaSupportProvider = mediaSupportProvider;
    this.occupantsUpdaterProvider = occupantsUpdaterProvider;
    this.localContactServiceProvider = localContactServiceProvider;
    this.loggerProvider = loggerProvider;
    this.receiptQueueProvider = receiptQueueProvider;
    this.resourceContextProvider = resourceContextProvider;
    this.sessionTimeoutProvider = sessionTimeoutProvider;
    this.actionRelayProvider = actionRelayProvider;
    this.chatFragmentViewProvider = chatFragmentViewProvider;
    this.xmppServiceConnectionProvider = xmppServiceConnectionProvider;
    this.chatNavigatorProvider = chatNavigatorProvider;
    this.rosterSearchCombinerProvider = rosterSearchCombinerProvider;
    this.callControllerProvider = callControllerProvider;
    this.voiceStatusServiceProvider = voiceStatusServiceProvider;
    this.contactResolverProvider = contactResolverProvider;
    this.chatForwardingHandlerProvider = chatForwardingHandlerProvider;
    this.messagingAvailabilityProvider = messagingAvailabilityProvider;
    this.dialerStateResolverProvider = dialerStateResolverProvider;
    this.phoneNumberTransformerProvider = phoneNumberTransformerProvider;
    this.dialerHandlerProvider = dialerHandlerProvider;
    this.alertDialogHelperProvider = alertDialogHelperProvider;
    this.conversationServiceProvider = conversationServiceProvider;
    this.snackbarServiceProvider = snackbarServiceProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.deviceSettingsServiceProvider = deviceSettingsServiceProvider;
  }

  /**
   * Arguments are evaluated left to right, so each provider's get() runs once per call in the
   * listed order, from analyticsProvider first to deviceSettingsServiceProvider last. If one
   * throws, say the twelfth (resourceContextProvider), the later nineteen are never asked and no
   * presenter is returned. Dependencies that a provider creates fresh are not shared between
   * presenters built by successive calls, while scoped ones may be, since this factory adds no
   * caching of its own. The raw Factory interface types the result as Object.
   */
  @Override
  public Object get() {
    return new ChatFragmentPresenter(
        analyticsProvider.get(),
        fragmentDependenciesProvider.get(),
        connectionStateSourceProvider.get(),
        conversationRepositoryProvider.get(),
        lastVisibleHolderProvider.get(),
        draftStoreProvider.get(),
        mediaSupportProvider.get(),
        occupantsUpdaterProvider.get(),
        localContactServiceProvider.get(),
        loggerProvider.get(),
        receiptQueueProvider.get(),
        resourceContextProvider.get(),
        sessionTimeoutProvider.get(),
        actionRelayProvider.get(),
        chatFragmentViewProvider.get(),
        xmppServiceConnectionProvider.get(),
        chatNavigatorProvider.get(),
        rosterSearchCombinerProvider.get(),
        callControllerProvider.get(),
        voiceStatusServiceProvider.get(),
        contactResolverProvider.get(),
        chatForwardingHandlerProvider.get(),
        messagingAvailabilityProvider.get(),
        dialerStateResolverProvider.get(),
        phoneNumberTransformerProvider.get(),
        dialerHandlerProvider.get(),
        alertDialogHelperProvider.get(),
        conversationServiceProvider.get(),
        snackbarServiceProvider.get(),
        settingsStoreProvider.get(),
        deviceSettingsServiceProvider.get());
  }

  /**
   * Analytics also feeds ChatActionHandler and ChatActivityPresenter through their factories in
   * this package.
   */
  public final javax.inject.Provider<Analytics> analyticsProvider;

  public final javax.inject.Provider<ChatFragmentDependencies> fragmentDependenciesProvider;

  public final javax.inject.Provider<ConnectionStateSource> connectionStateSourceProvider;

  public final javax.inject.Provider<ConversationRepository> conversationRepositoryProvider;

  /**
   * ChatInjector also injects a LastVisibleConversationHolder into ChatActivity, through the app
   * component's lastVisibleConversationHolderProvider. Whether that provider and this one yield
   * one object is decided by their bindings.
   */
  public final javax.inject.Provider<LastVisibleConversationHolder> lastVisibleHolderProvider;

  public final javax.inject.Provider<DraftStore> draftStoreProvider;

  public final javax.inject.Provider<MediaSupportState> mediaSupportProvider;

  public final javax.inject.Provider<LastKnownOccupantsUpdater> occupantsUpdaterProvider;

  /**
   * LocalContactService is also the first input to both ContactResolver and ChatForwardingHandler
   * in their factories.
   */
  public final javax.inject.Provider<LocalContactService> localContactServiceProvider;

  public final javax.inject.Provider<Logger2> loggerProvider;

  public final javax.inject.Provider<ReceiptQueue> receiptQueueProvider;

  /**
   * ResourceContext combines Resources and Context, as ResourceContextFactory shows;
   * ViewModelFactory's ChatForwardingHandler takes one too.
   */
  public final javax.inject.Provider<ResourceContext> resourceContextProvider;

  public final javax.inject.Provider<SessionTimeoutHandler> sessionTimeoutProvider;

  public final javax.inject.Provider<ActionRelay> actionRelayProvider;

  public final javax.inject.Provider<ChatFragmentView> chatFragmentViewProvider;

  /**
   * XmppServiceConnection also reaches ChatActivity through ChatInjector, which assigns one and
   * wraps the value from a second get() in PatientLinkService.
   */
  public final javax.inject.Provider<XmppServiceConnection> xmppServiceConnectionProvider;

  /**
   * ViewModelFactory also passes a ChatNavigator to ChatForwardingHandler, and ChatInjector
   * assigns one to the activity's navigator field from chatNavigatorProvider.
   */
  public final javax.inject.Provider<ChatNavigator> chatNavigatorProvider;

  public final javax.inject.Provider<RosterSearchCombiner> rosterSearchCombinerProvider;

  /**
   * CallController also goes into ChatActionHandler through ChatModelFactory.
   */
  public final javax.inject.Provider<CallController> callControllerProvider;

  public final javax.inject.Provider<VoiceStatusService> voiceStatusServiceProvider;

  /**
   * ContactResolver is the type ChatStateFactory builds. It is also an input to
   * ChatForwardingHandler, which this factory receives through chatForwardingHandlerProvider.
   */
  public final javax.inject.Provider<ContactResolver> contactResolverProvider;

  /**
   * ChatForwardingHandler is the type ViewModelFactory builds from seven providers, including its
   * own ContactResolver and ResourceContext providers.
   */
  public final javax.inject.Provider<ChatForwardingHandler> chatForwardingHandlerProvider;

  public final javax.inject.Provider<MessagingAvailability> messagingAvailabilityProvider;

  public final javax.inject.Provider<DialerStateResolver> dialerStateResolverProvider;

  public final javax.inject.Provider<PhoneNumberTransformer> phoneNumberTransformerProvider;

  /**
   * DialerHandler appears here and in ChatModelFactory's ChatActionHandler.
   */
  public final javax.inject.Provider<DialerHandler> dialerHandlerProvider;

  public final javax.inject.Provider<AlertDialogHelper> alertDialogHelperProvider;

  /**
   * ConversationService is likewise a ChatActionHandler input in ChatModelFactory.
   */
  public final javax.inject.Provider<ConversationService> conversationServiceProvider;

  public final javax.inject.Provider<SnackbarService> snackbarServiceProvider;

  /**
   * SettingsStore is also an input to the ContactResolver built by ChatStateFactory, and
   * ChatInjector assigns one to ChatActivity.preferences.
   */
  public final javax.inject.Provider<SettingsStore> settingsStoreProvider;

  public final javax.inject.Provider<DeviceSettingsService> deviceSettingsServiceProvider;
}
