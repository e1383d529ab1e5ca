/*
 * Builds a DirectoryDialogPresenter from twenty-four providers, resolving each one exactly once
 * per get() and passing the values in the constructor's parameter order. The factory keeps no
 * state besides those providers, so every get() returns a new presenter. Whether two presenters
 * share a collaborator depends on how that provider is scoped. Some inputs are types built
 * elsewhere in this package, such as DirectoryStrings from ResourcesContextFactory. Others are
 * shared with other factories, such as DirectoryDialogArguments, which PairFactory also consumes.
 */
package app.directory3;

import app.chat.info.ChatNavigator;
import app.chat.muc.ConversationContextRepository;
import app.chat.visible.LastVisibleConversationHolder;
import app.call.ClockProvider;
import app.connectivity.ConnectionStateSource;
import app.connectivity.SnackbarService;
import app.connectivity.VoiceStatusService;
import app.conversation.ConversationRepository;
import app.directory.ui.DirectoryMultiSelectManager;
import app.directory.ui.FocusKeyHolder;
import app.directory.ui.SelectionState;
import app.directory2.DirectoryActions;
import app.directory2.SecondaryOptionsState;
import app.directory2.UnitRefresher;
import app.event.EventBusWrapper;
import app.log.Logger2;
import app.placements.PlacementItemsMap;
import app.settings.MessagingAvailability;
import app.settings.SettingsStore;
import app.call.incoming2.SignalingCoreManager;
import app.ui.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionPresenterFactory implements Factory<DirectoryDialogPresenter> {
    public final Provider<ConnectionStateSource> connectionStateSourceProvider;
    public final Provider<DirectoryStrings> directoryStringsProvider;
    public final Provider<DirectoryDialogArguments> directoryDialogArgumentsProvider;
    public final Provider<DirectoryView> directoryViewProvider;
    public final Provider<Logger2> loggerProvider;
    public final Provider<DirectoryMultiSelectManager> directoryMultiSelectManagerProvider;
    public final Provider<SnackbarService> snackbarServiceProvider;
    /**
     * Despite its name, this holds a SignalingCoreManager provider. get() passes its value as the
     * fifteenth argument, between the logger and analytics.
     */
    public final Provider<SignalingCoreManager> dialogStateStoreProvider;
    public final Provider<VoiceStatusService> voiceStatusServiceProvider;
    public final Provider<ChatNavigator> chatNavigatorProvider;
    public final Provider<DirectoryActions> directoryActionsProvider;
    public final Provider<ConversationRepository> conversationRepositoryProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<MessagingAvailability> messagingAvailabilityProvider;
    public final Provider<SecondaryOptionsState> secondaryOptionsStateProvider;
    public final Provider<SelectionState> selectionStateProvider;
    public final Provider<LastVisibleConversationHolder> lastVisibleConversationHolderProvider;
    public final Provider<ConversationContextRepository> conversationContextRepositoryProvider;
    public final Provider<PlacementItemsMap> placementItemsMapProvider;
    public final Provider<EventBusWrapper> eventBusWrapperProvider;
    /**
     * A provider of ClockProvider: get() unwraps only this outer provider, so the presenter
     * receives the ClockProvider object itself, not a time value.
     */
    public final Provider<ClockProvider> clockProviderProvider;
    public final Provider<UnitRefresher> unitRefresherProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<FocusKeyHolder> focusKeyHolderProvider;

    /**
     * The parameter order here is the order the presenter constructor takes, and get() repeats it
     * exactly. Several parameters have distinct types that are easy to swap when editing:
     * ConnectionStateSource and VoiceStatusService, ConversationRepository and
     * ConversationContextRepository, SignalingCoreManager and SettingsStore. A reordering that the
     * compiler still accepts could silently cross wiring where types coincide, so change the
     * constructor, this signature and get() together.
     */
    public SessionPresenterFactory(Provider<DirectoryView> directoryViewProvider,
                                   Provider<DirectoryDialogArguments> directoryDialogArgumentsProvider,
                                   Provider<DirectoryStrings> directoryStringsProvider,
                                   Provider<SelectionState> selectionStateProvider,
                                   Provider<ConnectionStateSource> connectionStateSourceProvider,
                                   Provider<VoiceStatusService> voiceStatusServiceProvider,
                                   Provider<ChatNavigator> chatNavigatorProvider,
                                   Provider<ConversationRepository> conversationRepositoryProvider,
                                   Provider<LastVisibleConversationHolder> lastVisibleConversationHolderProvider,
                                   Provider<ConversationContextRepository> conversationContextRepositoryProvider,
                                   Provider<DirectoryActions> directoryActionsProvider,
                                   Provider<EventBusWrapper> eventBusWrapperProvider,
                                   Provider<ClockProvider> clockProviderProvider,
                                   Provider<Logger2> loggerProvider, Provider<SignalingCoreManager> dialogStateStoreProvider, Provider<Analytics> analyticsProvider, Provider<SettingsStore> settingsStoreProvider, Provider<SecondaryOptionsState> secondaryOptionsStateProvider, Provider<MessagingAvailability> messagingAvailabilityProvider, Provider<FocusKeyHolder> focusKeyHolderProvider, Provider<SnackbarService> snackbarServiceProvider, Provider<DirectoryMultiSelectManager> directoryMultiSelectManagerProvider, Provider<PlacementItemsMap> placementItemsMapProvider, Provider<UnitRefresher> unitRefresherProvider) {
        // The assignments follow the parameter order. Every field has a distinct provider type, so
        // assigning a parameter to the wrong field fails to compile. The argument order in get()
        // is checked only against the presenter's constructor.
        this.directoryViewProvider = directoryViewProvider;
        this.directoryDialogArgumentsProvider = directoryDialogArgumentsProvider;
        this.directoryStringsProvider = directoryStringsProvider;
        this.selectionStateProvider = selectionStateProvider;
        this.connectionStateSourceProvider = connectionStateSourceProvider;
        this.voiceStatusServiceProvider = voiceStatusServiceProvider;
        this.chatNavigatorProvider = chatNavigatorProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.lastVisibleConversationHolderProvider = lastVisibleConversationHolderProvider;
        this.conversationContextRepositoryProvider = conversationContextRepositoryProvider;
        this.directoryActionsProvider = directoryActionsProvider;
        this.eventBusWrapperProvider = eventBusWrapperProvider;
        this.clockProviderProvider = clockProviderProvider;
        this.loggerProvider = loggerProvider;
        this.dialogStateStoreProvider = dialogStateStoreProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.secondaryOptionsStateProvider = secondaryOptionsStateProvider;
        this.messagingAvailabilityProvider = messagingAvailabilityProvider;
        this.focusKeyHolderProvider = focusKeyHolderProvider;
        this.snackbarServiceProvider = snackbarServiceProvider;
        this.directoryMultiSelectManagerProvider = directoryMultiSelectManagerProvider;
        this.placementItemsMapProvider = placementItemsMapProvider;
        this.unitRefresherProvider = unitRefresherProvider;
    }

    /**
     * Every call yields a new presenter, and scoped providers hand the same collaborator to each
     * presenter while unscoped ones create fresh collaborators.
     */
    @Override
    public DirectoryDialogPresenter get() {
        // The arguments are evaluated left to right, asking the view provider first and the unit
        // refresher last. If any provider throws, construction stops before the later ones run.
        // With twenty-four positional arguments, count positions when editing: for example, the
        // settings store is seventeenth and the focus key holder twentieth.
        return new DirectoryDialogPresenter(directoryViewProvider.get(),
                directoryDialogArgumentsProvider.get(), directoryStringsProvider.get(), selectionStateProvider.get(),
                connectionStateSourceProvider.get(), voiceStatusServiceProvider.get(),
                chatNavigatorProvider.get(), conversationRepositoryProvider.get(),
                lastVisibleConversationHolderProvider.get(), conversationContextRepositoryProvider.get(),
                directoryActionsProvider.get(), eventBusWrapperProvider.get(),
                clockProviderProvider.get(), loggerProvider.get(),
                dialogStateStoreProvider.get(),
                analyticsProvider.get(), settingsStoreProvider.get(),
                secondaryOptionsStateProvider.get(), messagingAvailabilityProvider.get(),
                focusKeyHolderProvider.get(), snackbarServiceProvider.get(),
                directoryMultiSelectManagerProvider.get(), placementItemsMapProvider.get(),
                unitRefresherProvider.get());
    }
}
