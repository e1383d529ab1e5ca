package app.inbox.search;

import app.call.AppComponent2;
import app.chat.info.AppModule;
import javax.inject.Provider;

/**
 * The inbox search screen's graph (AppComponent.searchModule): BaseActivity's fields bound to the
 * screen's activity, and the application graph's members under the names the screen reads.
 */
public final class InboxSearchActivityComponent implements SearchModule {
    public final Graph appComponent;
    public final Provider<app.callstatus.CallStatusBar> permissions;
    public final Provider<app.database.corruption.CorruptionRecoveryContext> callScreenRouter;
    public final Provider<app.chat.info.ChatNavigator> callRouter;
    public final Provider<app.receiver.AlertBroadcastReceiver> clockFactory;
    public final Provider<app.chat.info.JoinRoomReceiver> provider;

    public InboxSearchActivityComponent(AppComponent2 component, AppModule appModule) {
        AppComponent2.CallComponent screen = component.callRequestMarker(appModule);
        this.appComponent = new Graph(component);
        this.permissions = screen.eventStream;
        this.callScreenRouter = screen.presenterProvider;
        this.callRouter = screen.notifier;
        this.clockFactory = screen::createSession;
        this.provider = screen.inviteProvider;
    }

    /** The application graph's shared objects as the search screen names them. */
    public static final class Graph {
        public final AppComponent2 graph;
        public final Provider<app.ui.Analytics> userSession;
        public final Provider<app.connectivity.ConnectionStateSource> settingsStore;
        public final Provider<app.settings.SettingsStore> accountProvider4;
        public final Provider<app.device.config.EngageBroadcastManager> audioRouterProvider2;
        public final Provider<app.alert.service.AlertSubscriptionHub> avatarLoader;
        public final Provider<app.event.EventBusWrapper> accountManager;
        public final Provider<app.login.AuthenticationGate> connectivityTracker;
        public final Provider<app.webrtc.session.VideoCallState> clockSource3;
        public final Provider<app.logout.v0.LogoutEverywhere> cacheProvider;
        public final Provider<app.activity.AuthStateStream> swapProvider;
        public final Provider<SearchTermSubject> searchTermSubject;

        Graph(AppComponent2 graph) {
            this.graph = graph;
            this.userSession = graph.userSession;
            this.settingsStore = graph.connectionStateSourceProvider;
            this.accountProvider4 = graph.accountProvider4;
            this.audioRouterProvider2 = graph.audioRouterProvider2;
            this.avatarLoader = graph.avatarLoader;
            this.accountManager = graph.eventBus;
            this.connectivityTracker = graph.loggerProvider2;
            this.clockSource3 = graph.ringer;
            this.cacheProvider = graph.prefsProvider;
            this.swapProvider = graph.keyStore2;
            this.searchTermSubject = graph.searchTermSubjectProvider;
        }

        public app.call.incoming2.MicrophonePermissionChecker sessionGuard2() {
            return AppComponent2.createNetworkClient(graph);
        }
    }
}
