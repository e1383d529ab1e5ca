package com.syvario.uc.core.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import app.call.AppComponent2;
import app.events.handlers.ErrorConsumer;
import app.events.handlers.PlaySoundOnMessageConsumer;
import app.lifecycle.LifecycleCallbacks;
import app.lifecycle.LifecycleTracker;
import app.log.Logger2;
import app.settings.PreferenceRepository;
import app.ui.AnalyticsModule;

/**
 * The app's Application: the process-wide instance, the app's logger and the binding that keeps
 * XMPPService running. The application graph is created with the start.
 */
public class CoreApplication extends Application {
    private static final String TAG = "CoreApplication";

    /** The running application; null until onCreate. */
    public static CoreApplication instance;

    /** Set once XMPPService is bound, so that a boot broadcast does not bind it again. */
    public static boolean isStarted;

    /** The app's logger; set with the application graph at start. */
    public Logger2 logger;

    /** The app's stored preferences; set with the application graph at start. */
    public PreferenceRepository preferences;

    /** Tells foreground and background changes of the app; set with the application graph. */
    public LifecycleTracker lifecycleTracker;

    /** What the device security policy reads on coming to the foreground; set with the graph. */
    public app.policy.PolicyConfig policyConfig;

    /** Tells whether a screen must send the user to authentication; set with the graph. */
    public app.login.AuthenticationGate activityTracker;

    /** The application graph, created in onCreate. */
    private AppComponent2 appComponent;

    /** Messenger of the bound XMPPService; null while it is not bound. */
    public Messenger serviceMessenger;

    /** Binding to XMPPService, used by CoreBootReceiver and the start. */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceMessenger = service == null ? null : new Messenger(service);
            // The graph's connection to the service carries the screens' messages (sign-out, presence, chats).
            if (service != null) {
                appComponent.xmppServiceConnectionProvider.get().onServiceConnected(name, service);
            }
            isStarted = true;
            log().info(TAG, "XMPPService connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceMessenger = null;
            log().warn(TAG, "XMPPService disconnected");
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = new AppComponent2(new app.handlers.AppModule(this), new app.call.AppModule(), new AnalyticsModule());
        installImageLoader();
        appComponent.injectApplication(this);
        runStartTasks(appComponent.appDependenciesProvider.get());
        registerActivityLifecycleCallbacks(new LifecycleCallbacks(lifecycleTracker));
        lifecycleTracker.getInternalEventPublisher().subscribe(new PlaySoundOnMessageConsumer(this), new ErrorConsumer(this));
        lifecycleTracker.getInternalEventPublisher().filter(app.events.handlers.ForegroundPredicate.INSTANCE)
                .subscribe(new app.events.handlers.ForcedLogoutConsumer(this), new ErrorConsumer(this));
        // The messaging service runs with the app (it resumes a saved session); a boot broadcast then binds it no second time.
        bindService(new android.content.Intent(this, com.syvario.uc.service.XMPPService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Runs the app-wide tasks: crash logging, the pre-timeout ping, the notification channels, the
     * DNS cache flush, the signalling and call handling, the PIN expiry and session timeout locks,
     * the audio accessories and the incoming call and panic button receivers.
     */
    private static void runStartTasks(app.chat.AppDependencies tasks) {
        for (app.chat.Task task : new app.chat.Task[] {tasks.getLoggingUncaughtExceptionHandler(), tasks.getPretimeoutHandler(),
                tasks.getNotificationApplicationTask(), tasks.getDnsCacheCleaner(), tasks.getSignalingCoreManager(),
                tasks.getPinExpirationHandler(), tasks.getSessionTimeoutHandler(), tasks.getAccessoriesManager(),
                tasks.getSignalingProcessor(), tasks.getNotificationActionHandler(), tasks.getPanicBroadcastService()}) {
            task.run();
        }
    }

    public AppComponent2 getAppComponent() {
        return appComponent;
    }

    /** The graph of the XMPP connection, while one exists. */
    public b.f.a.e<app.connection.XmppComponent> getXmppComponent() {
        return appComponent.xmppConnectionComponentServiceProvider.get().getConnectionComponent();
    }

    /** Hands the connection's graph to a callback while a connection exists. */
    public app.connection.XmppComponentHolder getComponentProvider() {
        return new app.connection.XmppComponentHolder(appComponent.xmppConnectionComponentServiceProvider.get());
    }

    /** The connection graph's holder, under the name the directory dialog calls. */
    public app.connection.XmppComponentHolder componentHolder() {
        return getComponentProvider();
    }

    /**
     * Makes the loader that Picasso.get() hands out: the graph's memory cache, and its handlers for
     * XMPP media, user avatars and the media cache's encrypted files.
     */
    private void installImageLoader() {
        com.squareup.picasso.Picasso picasso = new com.squareup.picasso.Picasso.Builder(this).memoryCache(appComponent.memoryImageCache())
                .addRequestHandler(appComponent.encryptedMediaRequestHandler()).addRequestHandler(appComponent.userAvatarRequestHandler())
                .addRequestHandler(appComponent.encryptedFileRequestHandler()).build();
        try {
            com.squareup.picasso.Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException alreadySet) {
            // A process that creates the application again (the tests) keeps its first loader.
            picasso.shutdown();
        }
    }

    /** The app's logger, or the default one before the graph exists. */
    public static Logger2 log() {
        return Logger2.Companion.getInstance();
    }
}
