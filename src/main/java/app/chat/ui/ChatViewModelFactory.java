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

/**
 * Builds a ChatFragmentPresenter on each get() from thirty-one providers, one for each constructor
 * argument. No provider is stored unless passed in, and nothing is cached here, so every get()
 * returns a new presenter and calls get() once on each provider. Whether the dependencies
 * themselves are shared depends on how each provider is scoped.
 */
public final class ChatViewModelFactory implements n1.a.c {
  public ChatViewModelFactory(r1.a.a<Analytics> analyticsProvider,
      r1.a.a<ChatFragmentDependencies> fragmentDependenciesProvider,
      r1.a.a<ConnectionStateSource> connectionStateSourceProvider,
      r1.a.a<ConversationRepository> conversationRepositoryProvider,
      r1.a.a<LastVisibleConversationHolder> lastVisibleHolderProvider,
      r1.a.a<DraftStore> draftStoreProvider,
      r1.a.a<MediaSupportState> mediaSupportProvider,
      r1.a.a<LastKnownOccupantsUpdater> occupantsUpdaterProvider,
      r1.a.a<LocalContactService> localContactServiceProvider,
      r1.a.a<Logger2> loggerProvider, r1.a.a<ReceiptQueue> receiptQueueProvider,
      r1.a.a<ResourceContext> resourceContextProvider,
      r1.a.a<SessionTimeoutHandler> sessionTimeoutProvider, r1.a.a<ActionRelay> actionRelayProvider,
      r1.a.a<ChatFragmentView> chatFragmentViewProvider,
      r1.a.a<XmppServiceConnection> xmppServiceConnectionProvider, r1.a.a<ChatNavigator> chatNavigatorProvider,
      r1.a.a<RosterSearchCombiner> rosterSearchCombinerProvider,
      r1.a.a<CallController> callControllerProvider,
      r1.a.a<VoiceStatusService> voiceStatusServiceProvider,
      r1.a.a<ContactResolver> contactResolverProvider,
      r1.a.a<ChatForwardingHandler> chatForwardingHandlerProvider,
      r1.a.a<MessagingAvailability> messagingAvailabilityProvider,
      r1.a.a<DialerStateResolver> dialerStateResolverProvider,
      r1.a.a<PhoneNumberTransformer> phoneNumberTransformerProvider,
      r1.a.a<DialerHandler> dialerHandlerProvider,
      r1.a.a<AlertDialogHelper> alertDialogHelperProvider,
      r1.a.a<ConversationService> conversationServiceProvider,
      r1.a.a<SnackbarService> snackbarServiceProvider,
      r1.a.a<SettingsStore> settingsStoreProvider,
      r1.a.a<DeviceSettingsService> deviceSettingsServiceProvider) {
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
   * Arguments are passed in the exact constructor order. Adding, removing or reordering a
   * dependency means changing the constructor parameters, the fields, the assignments and this
   * call together. Because every type is distinct, a mismatch fails to compile instead of passing
   * the wrong service. Providers are called in argument order, so one that throws stops the build
   * before later providers run.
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

  public final r1.a.a<Analytics> analyticsProvider;

  public final r1.a.a<ChatFragmentDependencies> fragmentDependenciesProvider;

  public final r1.a.a<ConnectionStateSource> connectionStateSourceProvider;

  public final r1.a.a<ConversationRepository> conversationRepositoryProvider;

  public final r1.a.a<LastVisibleConversationHolder> lastVisibleHolderProvider;

  public final r1.a.a<DraftStore> draftStoreProvider;

  public final r1.a.a<MediaSupportState> mediaSupportProvider;

  public final r1.a.a<LastKnownOccupantsUpdater> occupantsUpdaterProvider;

  public final r1.a.a<LocalContactService> localContactServiceProvider;

  public final r1.a.a<Logger2> loggerProvider;

  public final r1.a.a<ReceiptQueue> receiptQueueProvider;

  public final r1.a.a<ResourceContext> resourceContextProvider;

  public final r1.a.a<SessionTimeoutHandler> sessionTimeoutProvider;

  public final r1.a.a<ActionRelay> actionRelayProvider;

  public final r1.a.a<ChatFragmentView> chatFragmentViewProvider;

  public final r1.a.a<XmppServiceConnection> xmppServiceConnectionProvider;

  public final r1.a.a<ChatNavigator> chatNavigatorProvider;

  public final r1.a.a<RosterSearchCombiner> rosterSearchCombinerProvider;

  public final r1.a.a<CallController> callControllerProvider;

  public final r1.a.a<VoiceStatusService> voiceStatusServiceProvider;

  public final r1.a.a<ContactResolver> contactResolverProvider;

  public final r1.a.a<ChatForwardingHandler> chatForwardingHandlerProvider;

  public final r1.a.a<MessagingAvailability> messagingAvailabilityProvider;

  public final r1.a.a<DialerStateResolver> dialerStateResolverProvider;

  public final r1.a.a<PhoneNumberTransformer> phoneNumberTransformerProvider;

  public final r1.a.a<DialerHandler> dialerHandlerProvider;

  public final r1.a.a<AlertDialogHelper> alertDialogHelperProvider;

  public final r1.a.a<ConversationService> conversationServiceProvider;

  public final r1.a.a<SnackbarService> snackbarServiceProvider;

  public final r1.a.a<SettingsStore> settingsStoreProvider;

  public final r1.a.a<DeviceSettingsService> deviceSettingsServiceProvider;
}
