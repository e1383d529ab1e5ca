/*
 * Fills a ChatActivity's injected fields from an XmppComponent. accept() builds a view component
 * for this activity and its arguments, then pulls each dependency from that component or its
 * parent app component and assigns it to the matching activity field. The activity and arguments
 * are captured at construction but used only when accept() runs, so this class sets nothing before
 * then. That includes toastNotifier, which ErrorConsumer relies on.
 */
package app.chat.ui;

import app.call.AppComponent2;
import app.login.ActivityModule;
import app.connection.XmppComponent;
import app.patient.query.PatientLinkService;
import app.receiver.AlertBroadcastReceiver;
import com.syvario.uc.ui.chat.ChatActivity;

import java.util.Objects;

public final class ChatInjector implements b.f.a.a<XmppComponent> {
    public final ChatActivity activity;

    public ChatInjector(ChatActivity chatActivity, ChatActivityArguments chatActivityArguments) {
        this.activity = chatActivity;
        this.arguments = chatActivityArguments;
    }

    public final ChatActivityArguments arguments;

    /**
     * Assignments run in source order with no rollback, so if any get() throws, the fields above
     * it stay set and those below stay unset.
     */
    @Override
    public final void accept(XmppComponent xmppComponent) {
        ChatActivity chatActivity = this.activity;
        ChatActivityArguments arguments = this.arguments;
        // The ChatScreenDependencies built here carries the activity and arguments into the view
        // component; ChatActivityFactory and NonNullBindingFactory read those two values back from
        // a ChatScreenDependencies.
        AppComponent2.ActivityComponent.ViewComponent viewComponent = xmppComponent.createViewComponent(new ActivityModule(chatActivity), new ChatScreenDependencies(chatActivity, arguments));
        // themeManager and analytics (below) come from two separate get() calls on
        // analyticsProvider, so whether they share one object depends on that provider's scoping.
        chatActivity.themeManager = viewComponent.activityComponent.appComponent.analyticsProvider.get();
        chatActivity.viewModel = viewComponent.callStatusBarProvider.get();
        // Same two-call pattern: configurationRepository and connectionStateSource both come from
        // connectionStateSourceProvider.
        chatActivity.configurationRepository = viewComponent.activityComponent.appComponent.connectionStateSourceProvider.get();
        chatActivity.databaseHelper = viewComponent.corruptionRecoveryContextProvider.get();
        chatActivity.navigator = viewComponent.chatNavigatorProvider.get();
        chatActivity.preferences = viewComponent.activityComponent.appComponent.settingsStoreProvider.get();
        chatActivity.subscriptionManager = viewComponent.activityComponent.appComponent.engageBroadcastManagerProvider.get();
        chatActivity.conversationManager = viewComponent.activityComponent.appComponent.alertSubscriptionHubProvider.get();
        // sessionGuard is built by a static AppComponent2 method that takes the whole app
        // component, not by a provider.
        chatActivity.sessionGuard = AppComponent2.createNetworkClient(viewComponent.activityComponent.appComponent);
        // statusTracker is constructed directly, so each accept() call gives the activity a new
        // AlertBroadcastReceiver fed by five provider values.
        chatActivity.statusTracker = new AlertBroadcastReceiver(viewComponent.fragmentManagerProvider.get(), viewComponent.activityComponent.appComponent.alertDialogFactoryProvider.get(), viewComponent.activityComponent.appComponent.accountManager.get(), viewComponent.activityComponent.appComponent.voiceCurrentCallListProvider.get(), viewComponent.activityComponent.appComponent.loggerProvider.get());
        chatActivity.lifecycleObserver = viewComponent.joinRoomReceiverProvider.get();
        chatActivity.sipManager = viewComponent.activityComponent.appComponent.eventBus.get();
        chatActivity.stateRepository = viewComponent.activityComponent.appComponent.authStateStreamProvider.get();
        chatActivity.webRtcManager = viewComponent.activityComponent.appComponent.videoCallStateProvider.get();
        chatActivity.callRouter = viewComponent.activityComponent.appComponent.logoutEverywhereProvider.get();
        chatActivity.loginChecker = viewComponent.activityComponent.appComponent.authenticationGateProvider.get();
        chatActivity.presenter = viewComponent.chatActivityPresenterProvider.get();
        chatActivity.alertDialogService = viewComponent.activityComponent.appComponent.alertDialogServiceProvider.get();
        chatActivity.analytics = viewComponent.activityComponent.appComponent.analyticsProvider.get();
        chatActivity.conversationRepository = viewComponent.activityComponent.appComponent.conversationRepositoryProvider.get();
        chatActivity.connectionStateSource = viewComponent.activityComponent.appComponent.connectionStateSourceProvider.get();
        chatActivity.xmppServiceConnection = viewComponent.activityComponent.appComponent.xmppServiceConnectionProvider.get();
        AppComponent2.ActivityComponent activityComponent = viewComponent.activityComponent;
        Objects.requireNonNull(activityComponent);
        // PatientLinkService wraps the xmppServiceConnectionProvider value; xmppServiceConnection above
        // is fetched from the same provider by a separate get().
        chatActivity.patientLinkService = new PatientLinkService(activityComponent.appComponent.xmppServiceConnectionProvider.get());
        chatActivity.toastNotifier = viewComponent.activityComponent.appComponent.toastNotifierProvider.get();
        chatActivity.lastVisibleConversationHolder = viewComponent.activityComponent.appComponent.lastVisibleConversationHolderProvider.get();
        chatActivity.logger = viewComponent.activityComponent.appComponent.loggerProvider.get();
    }
}
