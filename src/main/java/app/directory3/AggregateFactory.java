/*
 * Assembles a DirectoryActionHandler from eighteen injected providers. The constructor and
 * create() take the providers in one fixed order and store each one in its field. Then get()
 * resolves every provider once and passes the results in that same order to the handler's
 * constructor. No state is kept between calls to get(), so whether two handlers share a dependency
 * depends only on how each provider is scoped. StateFactory in this package builds the
 * LeaveChatAction type that one of these providers supplies.
 */
package app.directory3;

import app.directory2.CallController;
import app.directory2.DirectoryChatLauncher;
import app.chat.info.ChatNavigator;
import app.conversation.ConversationRepository;
import app.directory.ui.SelectionState;
import app.dialer.DialerHandler;
import app.event.EventBusWrapper;
import app.events.templates.confirm.DialogUtilsHolder;
import app.bririnix.EventTemplateController;
import app.log.Logger2;
import app.placements.PlacementItemsMap;
import app.placements.PlacementsNavigator;
import app.roster.search3.MemberService;
import app.service.connection.XmppServiceConnection;
import app.connectivity.SnackbarService;
import app.ui.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AggregateFactory implements Factory<DirectoryActionHandler> {
    public final Provider<Logger2> loggerProvider;
    public final Provider<DirectorySelection> directorySelectionProvider;
    /**
     * Supplies the LeaveChatAction type, which StateFactory builds from an XmppServiceConnection
     * and Analytics; this factory also pulls both of those types separately for the handler.
     */
    public final Provider<LeaveChatAction> leaveChatActionProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<ChatNavigator> chatNavigatorProvider;
    public final Provider<SnackbarService> snackbarServiceProvider;
    public final Provider<MemberService> memberServiceProvider;
    public final Provider<DialerHandler> dialerHandlerProvider;
    public final Provider<ConversationRepository> conversationRepositoryProvider;
    public final Provider<PlacementItemsMap> placementItemsMapProvider;
    public final Provider<PlacementsNavigator> placementsNavigatorProvider;
    public final Provider<EventBusWrapper> eventBusWrapperProvider;
    public final Provider<DialogUtilsHolder> dialogUtilsHolderProvider;
    public final Provider<EventTemplateController> eventTemplateControllerProvider;
    public final Provider<DirectoryChatLauncher> directoryChatLauncherProvider;
    public final Provider<XmppServiceConnection> xmppServiceConnectionProvider;
    public final Provider<SelectionState> selectionStateProvider;
    public final Provider<CallController> callControllerProvider;

    /**
     * This parameter order differs from the field declaration order. It is the order create()
     * forwards and the order get() passes to the handler. Every provider here has a distinct type,
     * so assigning a parameter to the wrong field below fails to compile.
     */
    public AggregateFactory(Provider<CallController> callControllerProvider,
                            Provider<DirectorySelection> directorySelectionProvider,
                            Provider<LeaveChatAction> leaveChatActionProvider,
                            Provider<Logger2> loggerProvider,
                            Provider<MemberService> memberServiceProvider,
                            Provider<ChatNavigator> chatNavigatorProvider, Provider<XmppServiceConnection> xmppServiceConnectionProvider, Provider<Analytics> analyticsProvider, Provider<DialerHandler> dialerHandlerProvider, Provider<EventBusWrapper> eventBusWrapperProvider, Provider<DialogUtilsHolder> dialogUtilsHolderProvider, Provider<EventTemplateController> eventTemplateControllerProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<SelectionState> selectionStateProvider, Provider<SnackbarService> snackbarServiceProvider, Provider<DirectoryChatLauncher> directoryChatLauncherProvider, Provider<PlacementsNavigator> placementsNavigatorProvider, Provider<PlacementItemsMap> placementItemsMapProvider) {
        this.callControllerProvider = callControllerProvider;
        this.directorySelectionProvider = directorySelectionProvider;
        this.leaveChatActionProvider = leaveChatActionProvider;
        this.loggerProvider = loggerProvider;
        this.memberServiceProvider = memberServiceProvider;
        this.chatNavigatorProvider = chatNavigatorProvider;
        this.xmppServiceConnectionProvider = xmppServiceConnectionProvider;
        this.analyticsProvider = analyticsProvider;
        this.dialerHandlerProvider = dialerHandlerProvider;
        this.eventBusWrapperProvider = eventBusWrapperProvider;
        this.dialogUtilsHolderProvider = dialogUtilsHolderProvider;
        this.eventTemplateControllerProvider = eventTemplateControllerProvider;
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.selectionStateProvider = selectionStateProvider;
        this.snackbarServiceProvider = snackbarServiceProvider;
        this.directoryChatLauncherProvider = directoryChatLauncherProvider;
        this.placementsNavigatorProvider = placementsNavigatorProvider;
        this.placementItemsMapProvider = placementItemsMapProvider;
    }

    /**
     * Static entry point equivalent to the constructor. It forwards all eighteen providers
     * unchanged and in the same order, so a change to one parameter list must be mirrored in the
     * other and in get().
     */
    public static AggregateFactory create(
            Provider<CallController> callControllerProvider,
            Provider<DirectorySelection> directorySelectionProvider,
            Provider<LeaveChatAction> leaveChatActionProvider,
            Provider<Logger2> loggerProvider,
            Provider<MemberService> memberServiceProvider,
            Provider<ChatNavigator> chatNavigatorProvider, Provider<XmppServiceConnection> xmppServiceConnectionProvider, Provider<Analytics> analyticsProvider, Provider<DialerHandler> dialerHandlerProvider, Provider<EventBusWrapper> eventBusWrapperProvider, Provider<DialogUtilsHolder> dialogUtilsHolderProvider, Provider<EventTemplateController> eventTemplateControllerProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<SelectionState> selectionStateProvider, Provider<SnackbarService> snackbarServiceProvider, Provider<DirectoryChatLauncher> directoryChatLauncherProvider, Provider<PlacementsNavigator> placementsNavigatorProvider, Provider<PlacementItemsMap> placementItemsMapProvider) {
        return new AggregateFactory(callControllerProvider, directorySelectionProvider, leaveChatActionProvider, loggerProvider, memberServiceProvider, chatNavigatorProvider, xmppServiceConnectionProvider, analyticsProvider, dialerHandlerProvider, eventBusWrapperProvider, dialogUtilsHolderProvider, eventTemplateControllerProvider, conversationRepositoryProvider, selectionStateProvider, snackbarServiceProvider, directoryChatLauncherProvider, placementsNavigatorProvider, placementItemsMapProvider);
    }

    /**
     * Each call builds a new handler and resolves every provider exactly once for it, so a scoped
     * provider yields the same instance across handlers and an unscoped one yields a new instance.
     */
    @Override
    public DirectoryActionHandler get() {
        // Java evaluates these arguments left to right, starting with the call controller and
        // ending with the placement items map. If one provider throws while building its value,
        // the later providers are never called and no handler is created.
        return new DirectoryActionHandler(callControllerProvider.get(),
                directorySelectionProvider.get(), leaveChatActionProvider.get(),
                loggerProvider.get(), memberServiceProvider.get(),
                chatNavigatorProvider.get(), xmppServiceConnectionProvider.get(),
                analyticsProvider.get(), dialerHandlerProvider.get(),
                eventBusWrapperProvider.get(), dialogUtilsHolderProvider.get(),
                eventTemplateControllerProvider.get(), conversationRepositoryProvider.get(),
                selectionStateProvider.get(), snackbarServiceProvider.get(),
                directoryChatLauncherProvider.get(), placementsNavigatorProvider.get(),
                placementItemsMapProvider.get());
    }
}
