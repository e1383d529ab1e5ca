/*
 * Hand-wires the object graph of one patient workspace tab from the app and XMPP components. The
 * constructor builds its own PatientWorkspaceSources and a memoized PatientDetailsModel, then
 * hands that model with the holder to PatientDetailsPresenterProvider, which presenter() reads.
 * listAdapter() assembles a new HeaderListAdapter on each call. Its row handlers share one
 * navigator provider, and the action router, directory actions and app actions are each wrapped
 * with the holder. logger() and scrollHelper() read straight from the app and XMPP component
 * providers.
 */
package app.patient.workspace;

import app.call.AppComponent2;
import app.chat.info.FragmentModule;
import app.chat.info.HeaderListAdapter;
import app.connection.DaggerXmppComponent;
import app.inbox.RibbonStateStore;
import app.log.Logger2;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The graph of one patient workspace tab (XmppComponent.createDeviceCallback): its loader
 * (PatientDetailsModel, through ChatStateViewProvider and PatientDetailsPresenterProvider), its list
 * adapter, the logger and the list's scroll state.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PatientDetailsComponentImpl {
    public final DaggerXmppComponent xmppComponent;
    public final AppComponent2 component;
    public final FragmentModule fragmentModule;
    // Not wrapped in DoubleCheck here, so PatientDetailsPresenterProvider decides whether repeated
    // presenter() calls share a loader; the model it receives is memoized.
    public final Provider<PatientDetailsLoader> presenterProvider;
    public final PatientDetailsArgsHolder holder;

    public PatientDetailsComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, PatientDetailsArgsHolder holder) {
        AppComponent2 c = xmppComponent.appComponent;
        this.xmppComponent = xmppComponent;
        this.component = c;
        this.fragmentModule = fragmentModule;
        this.holder = holder;
        // Each tab component constructs its own sources, so the providers memoized inside them
        // belong to this component and are not shared with the screen's graph.
        PatientWorkspaceSources sources = new PatientWorkspaceSources(xmppComponent);
        // DoubleCheck makes the first get() build the model and every later get() return that same
        // instance, so all loaders from presenterProvider share one model; ChatSessionProvider
        // takes the tab's arguments from the holder.
        Provider<PatientDetailsModel> model = DoubleCheck.provider(new ChatStateViewProvider(sources.apps, sources.details,
                sources.eventHistory, sources.rosterDependencies, new ChatSessionProvider(holder), c.connectionStateSourceProvider,
                xmppComponent.subheaderStateStoreProvider, c.settingsStoreProvider, xmppComponent.placementItemsMapProvider, sources.sections));
        this.presenterProvider = new PatientDetailsPresenterProvider(holder, model);
    }

    /**
     * The tab's list adapter with the factories of its rows, each built with the handler its taps go to: the apps,
     * the details with their sections and errors, the care team's entries (their directory actions) with their
     * separators, the conversations (inbox rows) and the subheaders.
     */
    public HeaderListAdapter listAdapter() {
        AppComponent2 c = component;
        // Every handler below receives this same navigator provider.
        Provider<app.chat.info.ChatNavigator> navigator = app.directory3.DirectoryFragmentComponentImpl.navigator(c, fragmentModule);
        // The lambda calls navigator.get() only when the router is requested, so the navigator is
        // not resolved at wiring time; the raw Provider cast lets the holder-wrapping provider be
        // typed as a Provider of ActionRouter.
        Provider<app.event.templates.ActionRouter> actionRouter = (Provider) new EventTemplateHandlerProvider(holder,
                () -> app.directory3.DirectoryFragmentComponentImpl.actionRouter(xmppComponent, navigator.get()));
        // Placements are built through actionRouter.get(), so template and placement actions from
        // directory rows reach the router wrapped with the holder.
        Provider<app.directory3.DirectoryActionHandler> directoryActions = app.directory3.DirectoryFragmentComponentImpl.actionHandler(
                xmppComponent, fragmentModule, navigator, () -> app.directory3.DirectoryFragmentComponentImpl.placements(xmppComponent, actionRouter.get()),
                app.directory3.DirectorySelection::new);
        Provider<app.apps.AppsActionHandler> appsActions = (Provider) new AppsActionHandlerProvider(holder,
                () -> app.chat.info2.ChatInfoComponentImpl.appsActionHandler(xmppComponent, fragmentModule));
        // Unmemoized: each get() builds a fresh ColorResolver over the current Resources.
        Provider<app.chat.info.ColorResolver> colors = () -> new app.chat.info.ColorResolver(c.resourcesProvider.get());
        // The conversations' (inbox) rows, their taps going to the workspace's conversation handler.
        Provider<android.app.Activity> activity = () -> fragmentModule.fragment.requireActivity();
        Provider<app.chat.info.ActionHandler<app.inbox.InboxAction>> conversations = (Provider) new MessageStoreProvider(navigator,
                c.analyticsProvider);
        // The progress dialog controller is built from activity.get() only when requested;
        // requireActivity throws if the fragment is not attached, so these providers must be
        // resolved while it is.
        Provider<app.call.context.VoicemailPresenter> voicemailPresenter = new app.call.context.OrchestratorProvider(navigator,
                c.voiceStatusServiceProvider, c.callDialerProvider, c.toastNotifierProvider,
                () -> new app.ui.common.ProgressDialogController(activity.get()), c.voiceCurrentCallListProvider,
                c.signalingCoreManagerProvider, c.loggerProvider);
        // The ContactCache here is unmemoized, so each get() of this chain builds a new cache, and
        // the coverage client is taken from a new AppComponentImpl around the XMPP component.
        Provider<app.inbox.action.ViewHolderFactoryHolder> actionRows = new app.inbox.action.ScreenWrapperProvider(
                new app.inbox.action.ViewControllerFactoryProvider(colors, new app.inbox.action.ScreenFactoryProvider(
                        () -> app.injection.AppComponentImpl.coverageClient(new app.injection.AppComponentImpl(xmppComponent)),
                        c.contactRepositoryProvider, () -> new app.contact.cache.ContactCache(c.contactRepositoryProvider.get(),
                                c.loggerProvider.get(), c.contentChangeNotifierProvider.get(), c.xmppConnectionComponentServiceProvider.get()),
                        (Provider) navigator, xmppComponent.selectedItemListProvider, app.directory3.DirectorySelection::new,
                        () -> new app.dialer.DialerHandler(new app.dialer.DialerFactories(
                                new app.dialer.ContextAndModelHolder((Provider) activity, c.loggerProvider),
                                new app.dialer.ContextAndModelBinder((Provider) activity, c.loggerProvider), c.preferenceHelperProvider.get()),
                                c.loggerProvider.get()),
                        c.analyticsProvider, voicemailPresenter, c.snackbarServiceProvider),
                        () -> new app.util.ItemPopup(activity.get())));
        // The factories are passed by position, so their order must match HeaderListAdapter's
        // constructor; the DoubleCheck around MultiSelectCabController memoizes it per adapter,
        // and each listAdapter() call gets its own.
        return new HeaderListAdapter(
                new app.chat.info.DialogFactory(conversations, c.uriUtilsProvider, colors,
                        DoubleCheck.provider(() -> new app.chat.multiselect.MultiSelectCabController(xmppComponent.multiSelectPresenterProvider.get(),
                                c.settingsStoreProvider.get(), c.snackbarServiceProvider.get(), c.loggerProvider.get())),
                        activity, c.analyticsProvider, xmppComponent.selectedItemListProvider, actionRows),
                new app.chat.info.ScreenFactory((Provider) directoryActions, () -> new app.di.autofactory.DirectoryActionFactoryHolder(
                        new app.di.autofactory.ThreeArgFactory(colors, directoryActions, app.di.autofactory.nested.DirectoryActionPlaceholder::new)),
                        xmppComponent.selectionStateProvider, () -> new app.util.ItemPopup(fragmentModule.fragment.requireActivity())),
                new app.chat.info.DividerFactory(),
                new app.chat.info.NetworkFactory(colors, () -> new app.directory.subheader.SubheaderActionHandler(
                        xmppComponent.subheaderStateStoreProvider.get(), xmppComponent.deviceSettingsServiceProvider.get(),
                        c.analyticsProvider.get())),
                new app.chat.info.ConfigFactory(() -> new app.apps.AppsItemViewHolderProvider(new app.apps.AppsItemViewHolderFactory((Provider) appsActions))),
                new app.chat.info.ColorFactory(() -> new app.di.factory.PhoneLinkifier(navigator.get(), new app.di.factory.PhoneLinks(),
                        new app.di.factory.LinkMovementHolder(), new app.di.factory.SpannableHelper(), c.settingsStoreProvider.get())),
                new app.chat.info.SectionFactory(),
                new app.chat.info.HintFactory(),
                new app.chat.info.ItemFactory((Provider) actionRouter));
    }

    // Reads the provider on each call, so repeated calls return whatever the app component's
    // logger provider returns.
    public Logger2 logger() {
        return component.loggerProvider.get();
    }

    public PatientDetailsLoader presenter() {
        return presenterProvider.get();
    }

    // The scroll state comes from the XMPP component's provider, not from this tab graph.
    public RibbonStateStore scrollHelper() {
        return xmppComponent.ribbonStateStoreProvider.get();
    }
}
