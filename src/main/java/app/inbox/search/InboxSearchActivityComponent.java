/*
 * Builds what the inbox search screen's activity reads from two sources: a call component made
 * from the given module, and the application component itself. The constructor creates that call
 * component once and copies its providers. The nested Graph copies the application component's
 * providers under the screen's field names. Nothing is instantiated until a provider's get() is
 * called.
 */
package app.inbox.search;

import app.call.AppComponent2;
import app.chat.info.AppModule;
import javax.inject.Provider;

/**
 * The inbox search screen's graph (AppComponent.searchModule): BaseActivity's fields bound to the
 * screen's activity, and the application graph's members under the names the screen reads.
 */
public final class InboxSearchActivityComponent implements SearchModule {
    /**
     * Holds the application-level half, built in the same constructor as the screen-level
     * providers.
     */
    public final Graph appComponent;
    public final Provider<app.callstatus.CallStatusBar> callStatusBarProvider;
    public final Provider<app.database.corruption.CorruptionRecoveryContext> corruptionRecoveryContextProvider;
    public final Provider<app.chat.info.ChatNavigator> chatNavigatorProvider;
    public final Provider<app.receiver.AlertBroadcastReceiver> alertBroadcastReceiverProvider;
    public final Provider<app.chat.info.JoinRoomReceiver> joinRoomReceiverProvider;

    public InboxSearchActivityComponent(AppComponent2 component, AppModule appModule) {
        // There is one call component per instance, and every screen-level provider below comes
        // from it.
        AppComponent2.CallComponent screen = component.callRequestMarker(appModule);
        this.appComponent = new Graph(component);
        this.callStatusBarProvider = screen.callStatusBarProvider;
        this.corruptionRecoveryContextProvider = screen.corruptionRecoveryContextProvider;
        this.chatNavigatorProvider = screen.chatNavigatorProvider;
        // This is a method reference, so each get() calls createAlertBroadcastReceiver again
        // rather than reading a stored provider.
        this.alertBroadcastReceiverProvider = screen::createAlertBroadcastReceiver;
        this.joinRoomReceiverProvider = screen.joinRoomReceiverProvider;
    }

    /** The application graph's shared objects as the search screen names them. */
    public static final class Graph {
        public final AppComponent2 graph;
        public final Provider<app.ui.Analytics> analyticsProvider;
        public final Provider<app.connectivity.ConnectionStateSource> connectionStateSourceProvider;
        public final Provider<app.settings.SettingsStore> settingsStoreProvider;
        public final Provider<app.device.config.EngageBroadcastManager> engageBroadcastManagerProvider;
        public final Provider<app.alert.service.AlertSubscriptionHub> alertSubscriptionHubProvider;
        public final Provider<app.event.EventBusWrapper> eventBusProvider;
        public final Provider<app.login.AuthenticationGate> authenticationGateProvider;
        public final Provider<app.webrtc.session.VideoCallState> videoCallStateProvider;
        public final Provider<app.logout.v0.LogoutEverywhere> logoutEverywhereProvider;
        public final Provider<app.activity.AuthStateStream> authStateStreamProvider;
        public final Provider<SearchTermSubject> searchTermSubject;

        /**
         * Only provider references are copied, so scoping and instance reuse stay whatever the
         * application component gives them.
         */
        Graph(AppComponent2 graph) {
            this.graph = graph;
            this.analyticsProvider = graph.analyticsProvider;
            this.connectionStateSourceProvider = graph.connectionStateSourceProvider;
            this.settingsStoreProvider = graph.settingsStoreProvider;
            this.engageBroadcastManagerProvider = graph.engageBroadcastManagerProvider;
            this.alertSubscriptionHubProvider = graph.alertSubscriptionHubProvider;
            this.eventBusProvider = graph.eventBus;
            this.authenticationGateProvider = graph.authenticationGateProvider;
            this.videoCallStateProvider = graph.videoCallStateProvider;
            this.logoutEverywhereProvider = graph.logoutEverywhereProvider;
            this.authStateStreamProvider = graph.authStateStreamProvider;
            // This holds the provider, not a subject instance, so callers must call get().
            this.searchTermSubject = graph.searchTermSubjectProvider;
        }

        /**
         * Each call delegates to the static AppComponent2.createNetworkClient with the stored
         * application component, and nothing is cached here.
         */
        public app.call.incoming2.MicrophonePermissionChecker sessionGuard2() {
            return AppComponent2.createNetworkClient(graph);
        }
    }
}
