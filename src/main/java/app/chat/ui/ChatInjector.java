package app.chat.ui;

import app.call.AppComponent2;
import app.chat.info.ActivityModule;
import app.connection.XmppComponent;
import app.patient.query.PatientLinkService;
import app.receiver.AlertBroadcastReceiver;
import com.syvario.uc.ui.chat.ChatActivity;

import java.util.Objects;

/**
 * Fills the ChatActivity's injected fields from a view component built from the given XMPP
 * component.
 */
public final class ChatInjector implements b.f.a.a {
    public final ChatActivity $this_holder;

    public ChatInjector(ChatActivity chatActivity, ChatActivityArguments chatActivityArguments) {
        this.$this_holder = chatActivity;
        this.$presenter = chatActivityArguments;
    }

    public final ChatActivityArguments $presenter;

    /**
     * The argument must be an XmppComponent, or the cast throws; the view component must be
     * created before any field is read.
     */
    @Override
    public final void accept(Object xmppComponent) {
        ChatActivity chatActivity = this.$this_holder;
        ChatActivityArguments arguments = this.$presenter;
        XmppComponent xmppComponent2 = (XmppComponent) xmppComponent;
        // The view component is scoped to this activity and its arguments, so activity-bound
        // bindings resolve against this screen.
        AppComponent2.ActivityComponent.ViewComponent createViewComponent = (AppComponent2.ActivityComponent.ViewComponent) xmppComponent2.createViewComponent(new ActivityModule(chatActivity), new ChatScreenDependencies(chatActivity, arguments));
        chatActivity.dateFormatter = createViewComponent.activityComponent.appComponent.userSession.get();
        chatActivity.resourceProvider = createViewComponent.intentRouter.get();
        chatActivity.configurationRepository = createViewComponent.activityComponent.appComponent.settingsStore.get();
        chatActivity.databaseHelper = createViewComponent.databaseHelper.get();
        chatActivity.levelRepository = createViewComponent.levelRepository.get();
        chatActivity.userSession = createViewComponent.activityComponent.appComponent.userSessionStore.get();
        chatActivity.subscriptionManager = createViewComponent.activityComponent.appComponent.subscriptionManager.get();
        chatActivity.preferenceStore = createViewComponent.activityComponent.appComponent.messagingServiceProvider.get();
        // The session guard is built from the app component on each call rather than taken from a
        // provider.
        chatActivity.messagingLocked = AppComponent2.createSessionGuard(createViewComponent.activityComponent.appComponent);
        // Builds a fresh AlertBroadcastReceiver per injection from five providers; the argument
        // order must match its constructor.
        chatActivity.statusTracker = new AlertBroadcastReceiver(createViewComponent.dialogController.get(), createViewComponent.activityComponent.appComponent.cacheProvider.get(), createViewComponent.activityComponent.appComponent.accountManager.get(), createViewComponent.activityComponent.appComponent.connectivityTracker.get(), createViewComponent.activityComponent.appComponent.clockSource3.get());
        chatActivity.lifecycleObserver = createViewComponent.dialerFactory.get();
        chatActivity.activityComponent = createViewComponent.activityComponent.appComponent.eventBus.get();
        chatActivity.callManager = createViewComponent.activityComponent.appComponent.keyStore2.get();
        chatActivity.ringToneManager = createViewComponent.activityComponent.appComponent.ringToneManager.get();
        chatActivity.iEventBus = createViewComponent.activityComponent.appComponent.permissionRequester.get();
        chatActivity.callStateTracker = createViewComponent.activityComponent.appComponent.phoneProvider.get();
        chatActivity.callFragmentFactory = createViewComponent.callFragmentFactory.get();
        chatActivity.callFragment = createViewComponent.activityComponent.appComponent.audioRouterProvider2.get();
        chatActivity.patientLinkService = createViewComponent.activityComponent.appComponent.userSession.get();
        chatActivity.callFullscreenActivity = createViewComponent.activityComponent.appComponent.callLogger.get();
        chatActivity.pushNotificationHandler = createViewComponent.activityComponent.appComponent.settingsStore.get();
        chatActivity.patientLinkResponseHandler = createViewComponent.activityComponent.appComponent.audioRouterProvider.get();
        AppComponent2.ActivityComponent activityComponent = createViewComponent.activityComponent;
        // Throws NullPointerException here, before any provider lookup on the component.
        Objects.requireNonNull(activityComponent);
        // PatientLinkService wraps the audioRouterProvider value; patientLinkResponseHandler above
        // is fetched from the same provider by a separate get().
        chatActivity.savedInstanceState = new PatientLinkService(activityComponent.appComponent.audioRouterProvider.get());
        chatActivity.connectedStatusController = createViewComponent.activityComponent.appComponent.audioDeviceProvider.get();
        chatActivity.snackbar = createViewComponent.activityComponent.appComponent.blockedContacts.get();
        chatActivity.rosterSearchIntent = createViewComponent.activityComponent.appComponent.clockSource3.get();
    }
}
