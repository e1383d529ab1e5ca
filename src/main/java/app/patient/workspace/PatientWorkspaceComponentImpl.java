/*
 * Hand-wires the patient workspace screen's graph and injects it into the activity. The
 * constructor builds the shared sources, the patient arguments, a memoized navigator, a memoized
 * presenter and a memoized tabs pager adapter. inject() copies these, plus a newly built header
 * adapter, into the activity's fields. One RibbonStateStore is created per component and given
 * both to the presenter and to the activity. The activity's scroll tracking therefore feeds the
 * state the presenter observes.
 */
package app.patient.workspace;

import app.call.AppComponent2;
import app.chat.info.AppModule;
import app.chat.info.ChatNavigator;
import app.chat.info.HeaderListAdapter;
import app.connection.DaggerXmppComponent;
import app.directory3.PatientRosterSearcher;
import app.inbox.RibbonStateStore;
import com.syvario.uc.ui.chat.info.patient.PatientWorkspaceActivity;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The patient workspace screen's graph (XmppComponent.provide): its presenter
 * (PatientWorkspacePresenter through ChatControllerProvider, with the activity as its view), the
 * header's adapter, the tabs' pager adapter, and the header's scroll state, which the presenter
 * reads to fade the start-chat button.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PatientWorkspaceComponentImpl {
    public final AppComponent2 component;
    public final DaggerXmppComponent xmppComponent;
    public final AppModule appModule;
    public final PatientWorkspaceHolder holder;
    // Created eagerly and handed out as the same instance, through the lambda at the presenter and
    // as the activity's scrollTracker.
    public final RibbonStateStore scrollState = new RibbonStateStore();
    public final Provider<PatientWorkspaceView> presenterProvider;
    public final Provider<PatientWorkspacePagerAdapter> tabsAdapterProvider;

    public PatientWorkspaceComponentImpl(DaggerXmppComponent xmppComponent, AppModule appModule, PatientWorkspaceHolder holder) {
        AppComponent2 c = xmppComponent.appComponent;
        this.component = c;
        this.xmppComponent = xmppComponent;
        this.appModule = appModule;
        this.holder = holder;
        PatientWorkspaceSources sources = new PatientWorkspaceSources(xmppComponent);
        // The presenter and the tabs adapter both read the patient arguments from this one
        // provider.
        Provider<PatientDetailsArguments> arguments = new ChatSessionFromScreenProvider(holder);
        // The snackbar handler is set before the navigator is returned, so the memoized instance
        // has it set from its first get(); headerAdapter() builds its own unmemoized navigator, so
        // header actions use a different ChatNavigator instance.
        Provider<ChatNavigator> navigator = DoubleCheck.provider(() -> {
            ChatNavigator chatNavigator = new ChatNavigator(holder.activity, c.eventBus.get());
            chatNavigator.connectionSnackbarHandler = c.snackbarHelperProvider.get();
            return chatNavigator;
        });
        // Reads the search service from the memoized roster dependencies on each get().
        Provider<PatientRosterSearcher> rosterSearcher = () -> sources.rosterDependencies.get().getRosterSearchService();
        // Memoized, so inject() and any later presenterProvider.get() return the same presenter
        // for this component.
        this.presenterProvider = DoubleCheck.provider(new ChatControllerProvider(new PatientWorkspaceProvider(holder),
                sources.rosterDependencies, rosterSearcher, arguments, c.connectionStateSourceProvider,
                new ResourceStateProvider(c.resourcesProvider, c.terminologyMapperProvider), sources.eventHistory,
                sources.apps, sources.details, navigator, c.settingsStoreProvider, c.loggerProvider, c.analyticsProvider,
                xmppComponent.secondaryOptionsStateProvider, () -> scrollState, c.snackbarServiceProvider));
        // The fragment manager is taken lazily through the method reference, when the provider
        // asks for it rather than at wiring time.
        this.tabsAdapterProvider = DoubleCheck.provider(new PatientDetailsProvider(holder.activity::getSupportFragmentManager,
                arguments, () -> new app.directory.roster.model.ChatThreadSource(
                        new app.directory.ui.DirectoryActionFactory(c.directoryStringsProvider.get()))));
    }

    // The presenter and tabs adapter come from memoized providers, but headerAdapter() is built
    // anew on every inject() call.
    public void inject(PatientWorkspaceActivity activity) {
        activity.presenter = presenterProvider.get();
        activity.headerAdapter = headerAdapter();
        activity.tabsAdapter = tabsAdapterProvider.get();
        activity.scrollTracker = scrollState;
        activity.setIndustryMapper(component.terminologyMapperProvider.get());
        activity.connectionIndicator = component.snackbarHelperProvider.get();
        activity.localBroadcastManager = component.engageBroadcastManagerProvider.get();
    }

    /**
     * The header's adapter: the patient's roster row (a directory row, its actions going to the directory's action
     * handler, whose templates and placements go to the workspace's template handler).
     */
    public HeaderListAdapter headerAdapter() {
        // Each call builds a new adapter with new providers; only the selection state and XMPP
        // component are shared with the rest of the graph.
        AppComponent2 c = component;
        Provider<ChatNavigator> navigator = () -> {
            ChatNavigator chatNavigator = new ChatNavigator(holder.activity, c.eventBus.get());
            chatNavigator.connectionSnackbarHandler = c.snackbarHelperProvider.get();
            return chatNavigator;
        };
        // Unlike the tab graph, the router is wrapped by EventTemplateListHandlerProvider, still
        // resolving the navigator only when requested.
        Provider<app.event.templates.ActionRouter> actionRouter = (Provider) new EventTemplateListHandlerProvider(holder,
                () -> app.directory3.DirectoryFragmentComponentImpl.actionRouter(xmppComponent, navigator.get()));
        // This overload takes the activity and its fragment manager directly, where the tab graph
        // passes its fragment module.
        Provider<app.directory3.DirectoryActionHandler> directoryActions = app.directory3.DirectoryFragmentComponentImpl.actionHandler(
                xmppComponent, () -> holder.activity, holder.activity::getSupportFragmentManager, navigator,
                () -> app.directory3.DirectoryFragmentComponentImpl.placements(xmppComponent, actionRouter.get()), app.directory3.DirectorySelection::new);
        Provider<app.chat.info.ColorResolver> colors = () -> new app.chat.info.ColorResolver(c.resourcesProvider.get());
        return new HeaderListAdapter(new app.chat.info.ScreenFactory((Provider) directoryActions,
                () -> new app.di.autofactory.DirectoryActionFactoryHolder(new app.di.autofactory.ThreeArgFactory(colors, directoryActions,
                        app.di.autofactory.nested.DirectoryActionPlaceholder::new)),
                xmppComponent.selectionStateProvider, () -> new app.util.ItemPopup(holder.activity)));
    }
}
