package app.chat.ui;

import app.call.AppComponent2;
import app.login.ActivityModule;
import app.connection.XmppComponent;
import app.patient.query.PatientLinkService;
import app.receiver.AlertBroadcastReceiver;
import com.syvario.uc.ui.chat.ChatActivity;

import java.util.Objects;

/**
 * Fills the ChatActivity's injected fields from a view component built from the given XMPP
 * component.
 */
public final class ChatInjector implements b.f.a.a<XmppComponent> {
    public final ChatActivity activity;

    public ChatInjector(ChatActivity chatActivity, ChatActivityArguments chatActivityArguments) {
        this.activity = chatActivity;
        this.arguments = chatActivityArguments;
    }

    public final ChatActivityArguments arguments;

    /**
     * The argument must be an XmppComponent, or the cast throws; the view component must be
     * created before any field is read.
     */
    @Override
    public final void accept(XmppComponent xmppComponent) {
        ChatActivity chatActivity = this.activity;
        ChatActivityArguments arguments = this.arguments;
        XmppComponent xmppComponent2 = (XmppComponent) xmppComponent;
        // The view component is scoped to this activity and its arguments, so activity-bound
        // bindings resolve against this screen.
        AppComponent2.ActivityComponent.ViewComponent createViewComponent = (AppComponent2.ActivityComponent.ViewComponent) xmppComponent2.createViewComponent(new ActivityModule(chatActivity), new ChatScreenDependencies(chatActivity, arguments));
        chatActivity.themeManager = createViewComponent.activityComponent.appComponent.userSession.get();
        chatActivity.viewModel = createViewComponent.intentRouter.get();
        chatActivity.configurationRepository = createViewComponent.activityComponent.appComponent.connectionStateSourceProvider.get();
        chatActivity.databaseHelper = createViewComponent.databaseHelper.get();
        chatActivity.navigator = createViewComponent.levelRepository.get();
        chatActivity.preferences = createViewComponent.activityComponent.appComponent.accountProvider4.get();
        chatActivity.subscriptionManager = createViewComponent.activityComponent.appComponent.audioRouterProvider2.get();
        chatActivity.conversationManager = createViewComponent.activityComponent.appComponent.avatarLoader.get();
        // The session guard is built from the app component on each call rather than taken from a
        // provider.
        chatActivity.sessionGuard = AppComponent2.createNetworkClient(createViewComponent.activityComponent.appComponent);
        // Builds a fresh AlertBroadcastReceiver per injection from five providers; the argument
        // order must match its constructor.
        chatActivity.statusTracker = new AlertBroadcastReceiver(createViewComponent.dialogController.get(), createViewComponent.activityComponent.appComponent.cacheProvider.get(), createViewComponent.activityComponent.appComponent.accountManager.get(), createViewComponent.activityComponent.appComponent.voiceCurrentCallListProvider.get(), createViewComponent.activityComponent.appComponent.clockSource3.get());
        chatActivity.lifecycleObserver = createViewComponent.dialerFactory.get();
        chatActivity.sipManager = createViewComponent.activityComponent.appComponent.eventBus.get();
        chatActivity.stateRepository = createViewComponent.activityComponent.appComponent.keyStore2.get();
        chatActivity.webRtcManager = createViewComponent.activityComponent.appComponent.ringer.get();
        chatActivity.callRouter = createViewComponent.activityComponent.appComponent.prefsProvider.get();
        chatActivity.loginChecker = createViewComponent.activityComponent.appComponent.loggerProvider2.get();
        chatActivity.presenter = createViewComponent.callFragmentFactory.get();
        chatActivity.alertDialogService = createViewComponent.activityComponent.appComponent.alertDialogServiceProvider.get();
        chatActivity.analytics = createViewComponent.activityComponent.appComponent.userSession.get();
        chatActivity.conversationRepository = createViewComponent.activityComponent.appComponent.conversationRepositoryProvider.get();
        chatActivity.connectionStateSource = createViewComponent.activityComponent.appComponent.connectionStateSourceProvider.get();
        chatActivity.xmppServiceConnection = createViewComponent.activityComponent.appComponent.xmppServiceConnectionProvider.get();
        AppComponent2.ActivityComponent activityComponent = createViewComponent.activityComponent;
        // Throws NullPointerException here, before any provider lookup on the component.
        Objects.requireNonNull(activityComponent);
        // PatientLinkService wraps the xmppServiceConnectionProvider value; xmppServiceConnection above
        // is fetched from the same provider by a separate get().
        chatActivity.patientLinkService = new PatientLinkService(activityComponent.appComponent.xmppServiceConnectionProvider.get());
        chatActivity.toastNotifier = createViewComponent.activityComponent.appComponent.toastNotifierProvider.get();
        chatActivity.lastVisibleConversationHolder = createViewComponent.activityComponent.appComponent.lastVisibleConversationHolderProvider.get();
        chatActivity.logger = createViewComponent.activityComponent.appComponent.clockSource3.get();
    }
}
