/*
 * Wires the directory dialog's objects by hand from the connection graph (xmppComponent), its
 * application graph, the dialog's fragment module and its binding, and exposes only two providers:
 * the tab pager adapter and the presenter seen as DirectoryCallbacks. Most dependencies are
 * lambdas that build a new object on every get(), so an object asked for twice is built twice.
 * Only the chat navigator and the presenter are wrapped in DoubleCheck and shared. Providers that
 * reach the fragment (its activity, its child fragment manager) resolve it on each get(), so they
 * should be resolved only while the fragment is attached.
 */
package app.directory3;

import android.content.Context;
import android.content.res.Resources;

import app.call.AppComponent2;
import app.chat.info.ChatNavigator;
import app.chat.info.FragmentModule;
import app.connection.DaggerXmppComponent;
import app.directory2.CallController;
import app.directory2.DirectoryChatLauncher;
import app.inbox.ConversationUiHelper;
import app.placements.PlacementsNavigator;
import app.roster.search3.MemberService;
import app.roster.search3.MemberServiceFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The directory dialog's graph (XmppComponent.directoryDialogComponent): the pager adapter of the
 * dialog's tab pages over its child fragment manager, and the dialog presenter as its callbacks,
 * built on the connection graph and the application graph it was created from.
 */
public final class DirectoryDialogComponent {
    /**
     * Resolved by the dialog for its pager; HandlerFactory gets the child fragment manager lazily,
     * the dialog arguments read from binding, and a supplier of a ChatThreadSource over a fresh
     * DirectoryActionFactory.
     */
    public final Provider<DirectoryPagerAdapter> directoryPagerAdapterProvider;
    /**
     * The presenter seen through DirectoryCallbacks; every get() returns the one memoized
     * presenter built at the end of the constructor.
     */
    public final Provider<DirectoryCallbacks> callbacks;

    @SuppressWarnings("unchecked")
    public DirectoryDialogComponent(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, DirectoryDialogBinding binding) {
        AppComponent2 component = xmppComponent.appComponent;
        // Calls requireActivity() on each get(), so it throws IllegalStateException if resolved
        // while the fragment is detached; the dialer helpers receive it unresolved, while
        // callController resolves it for each ProgressDialogController it builds.
        Provider<Context> activity = () -> fragmentModule.fragment.requireActivity();
        Provider<Resources> resources = component.resourcesProvider;
        // The child fragment manager is looked up only when HandlerFactory asks for it, not while
        // this constructor runs.
        this.directoryPagerAdapterProvider = new HandlerFactory(() -> fragmentModule.fragment.getChildFragmentManager(),
                new PairFactory(new DirectoryDialogArgumentsProvider(binding),
                        () -> new app.directory.roster.model.ChatThreadSource(new app.directory.ui.DirectoryActionFactory(component.directoryStringsProvider.get()))));

        // DoubleCheck memoizes the first result, so chatLauncher, actionHandler,
        // placementsNavigator and the presenter all share one ChatNavigator; the snackbar handler
        // is set before the instance is returned, so no caller sees it unset.
        Provider<ChatNavigator> navigator = DoubleCheck.provider(() -> {
            ChatNavigator chatNavigator = new ChatNavigator(fragmentModule.fragment.requireActivity(), component.eventBus.get());
            chatNavigator.connectionSnackbarHandler = component.snackbarHelperProvider.get();
            return chatNavigator;
        });
        Provider<MemberService> memberService = new MemberServiceFactory(component.xmppServiceConnectionProvider);
        // Not memoized: each get() builds a new CallController with its own
        // ProgressDialogController on the current activity, so one DirectoryActions build ends up
        // with two of them, its own and the one inside its actionHandler.
        Provider<CallController> callController = () -> new CallController(component.toastNotifierProvider.get(),
                component.signalingCoreManagerProvider.get(), component.signalingNavigationServiceProvider.get(),
                component.voiceCurrentCallListProvider.get(), new app.ui.common.ProgressDialogController(activity.get()),
                component.loggerProvider.get(), new app.directory2.GroupNameFormatter(resources.get()), component.engageBroadcastManagerProvider.get());
        // Built anew on each get(); the EphemeralJidFactory takes the connection from the
        // connection graph rather than from the application graph.
        Provider<DirectoryChatLauncher> chatLauncher = () -> new DirectoryChatLauncher(component.xmppServiceConnectionProvider.get(),
                component.conversationRepositoryProvider.get(), component.analyticsProvider.get(), navigator.get(),
                component.loggerProvider.get(), component.conversationContextRepositoryProvider.get(),
                new app.chat.muc.EphemeralJidFactory(xmppComponent.connectionProvider.get(), component.uuidProviderProvider.get()));
        // Each get() yields a separate EventTemplateResources; placementsNavigator asks twice,
        // once for its TemplateListMapper and once for its ActionRouter.
        Provider<app.event.templates.EventTemplateResources> templateResources =
                () -> new app.event.templates.EventTemplateResources(resources.get(), component.terminologyMapperProvider.get());
        // The fully qualified app.event.templates.ActionRouter is needed because this package has
        // its own sealed ActionRouter, which the simple name would resolve to.
        Provider<PlacementsNavigator> placementsNavigator = () -> new PlacementsNavigator(component.connectionStateSourceProvider.get(),
                new app.event.templates.TemplateListMapper(templateResources.get(),
                        new app.chat.ChatInfoListBuilder(new ConversationUiHelper(component.avatarUriUtilsProvider.get(),
                                new app.chat.info.ResourceProvider2(resources.get()), resources.get(), component.uriUtilsProvider.get(),
                                component.contextProvider.get(), component.terminologyMapperProvider.get()),
                                component.directoryStringsProvider.get(), new app.chat.info2.ChatInfoResources(resources.get())),
                        component.settingsStoreProvider.get()),
                xmppComponent.subheaderStateStoreProvider.get(), component.loggerProvider.get(), xmppComponent.placementItemsMapProvider.get(),
                new app.event.templates.ActionRouter(templateResources.get(), navigator.get(), xmppComponent.eventTemplateControllerProvider.get()),
                component.toastNotifierProvider.get(), component.conversationContextRepositoryProvider.get());
        // Each handler gets a new DirectorySelection, so handlers share no selection; its
        // confirmation dialogs go through the dialog's child fragment manager.
        Provider<DirectoryActionHandler> actionHandler = () -> new DirectoryActionHandler(callController.get(), new DirectorySelection(),
                new LeaveChatAction(component.xmppServiceConnectionProvider.get(), component.analyticsProvider.get()),
                component.loggerProvider.get(), memberService.get(), navigator.get(), component.xmppServiceConnectionProvider.get(),
                component.analyticsProvider.get(),
                new app.dialer.DialerHandler(new app.dialer.DialerFactories(new app.dialer.ContextAndModelHolder(activity, component.loggerProvider),
                        new app.dialer.ContextAndModelBinder(activity, component.loggerProvider), component.preferenceHelperProvider.get()),
                        component.loggerProvider.get()),
                component.eventBus.get(),
                new app.events.templates.confirm.DialogUtilsHolder(new app.util.FragmentHelper(fragmentModule.fragment.getChildFragmentManager())),
                xmppComponent.eventTemplateControllerProvider.get(), component.conversationRepositoryProvider.get(),
                xmppComponent.selectionStateProvider.get(), component.snackbarServiceProvider.get(), chatLauncher.get(),
                placementsNavigator.get(), xmppComponent.placementItemsMapProvider.get());
        // Handed to the presenter factory as a provider, so the whole MyUnitUpdater chain is built
        // only when it is asked for, and anew each time.
        Provider<app.directory2.UnitRefresher> unitRefresher = () -> new app.directory2.UnitRefresher(new app.roster.search.MyUnitUpdater(
                xmppComponent.connectionProvider.get(), component.localContactServiceProvider.get(),
                new app.directory2.GroupMembershipRepository(component.databaseHelperProvider.get(), component.contactRepositoryProvider.get(),
                        component.loggerProvider.get()),
                component.clockProviderProvider.get(),
                new app.roster.search.RosterSearchManager(new app.search.extension.empty.EmptyExtension(), xmppComponent.connectionProvider.get()),
                component.contactRepositoryProvider.get(), component.settingsStoreProvider.get(), component.loggerProvider.get()),
                component.settingsStoreProvider.get());

        // Every get() builds a full new set of collaborators (call controller, chat launcher,
        // action handler, placements navigator), though all of them share the one memoized
        // navigator.
        Provider<app.directory2.DirectoryActions> directoryActions = () -> new app.directory2.DirectoryActions(callController.get(),
                chatLauncher.get(), component.settingsStoreProvider.get(), navigator.get(),
                component.analyticsProvider.get(), memberService.get(), component.xmppServiceConnectionProvider.get(), actionHandler.get(),
                component.loggerProvider.get(), placementsNavigator.get(), xmppComponent.placementItemsMapProvider.get());
        Provider<app.settings.MessagingAvailability> messagingAvailability = () -> new app.settings.MessagingAvailability(
                component.settingsStoreProvider.get(), component.localContactServiceProvider.get(), component.preferenceHelperProvider.get());
        Provider<app.directory.ui.DirectoryMultiSelectManager> multiSelect = () -> new app.directory.ui.DirectoryMultiSelectManager(
                xmppComponent.selectionStateProvider.get(), component.settingsStoreProvider.get(),
                component.lastVisibleConversationHolderProvider.get(), component.conversationRepositoryProvider.get(),
                component.directoryStringsProvider.get(), component.loggerProvider.get());
        // DoubleCheck keeps one presenter per component; SessionPresenterFactory gets providers
        // rather than instances, and reads the dialog fragment and its arguments from the same
        // binding through two separate providers.
        Provider<DirectoryDialogPresenter> presenter = DoubleCheck.provider(new SessionPresenterFactory(new DirectoryDialogFragmentProvider(binding),
                new DirectoryDialogArgumentsProvider(binding), component.directoryStringsProvider, xmppComponent.selectionStateProvider,
                component.connectionStateSourceProvider, component.voiceStatusServiceProvider, navigator,
                component.conversationRepositoryProvider, component.lastVisibleConversationHolderProvider, component.conversationContextRepositoryProvider,
                directoryActions, component.eventBus, component.clockProviderProvider, component.loggerProvider,
                component.signalingCoreManagerProvider, component.analyticsProvider, component.settingsStoreProvider,
                xmppComponent.secondaryOptionsStateProvider, messagingAvailability, xmppComponent.focusKeyHolderProvider,
                component.snackbarServiceProvider, multiSelect, xmppComponent.placementItemsMapProvider, unitRefresher));
        // Java accepts this method reference as a Provider<DirectoryCallbacks> because
        // DirectoryDialogPresenter is a DirectoryCallbacks; each get() still returns the memoized
        // presenter.
        this.callbacks = presenter::get;
    }
}
