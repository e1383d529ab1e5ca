/*
 * Base activity that sets up shared services for every subclass and ties their subscriptions to
 * the Android lifecycle. onCreate injects dependencies from the app component, then subscribes to
 * auth states, which LogoutEventConsumer handles only while the activity is resumed; onDestroy
 * disposes that subscription. onStart and onStop own the database-corruption subscription and the
 * high-alert receiver. onResume and onPause own the connection, call-list, status-bar-color and
 * video subscriptions in the shared CompositeDisposable, the join-room receiver and the event-bus
 * registration. Fragments are added, hidden and removed by tag under one fair lock, so the tag
 * lookup and the commit of one call happen together.
 */
package app.callstatus;

import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.AuthState;
import app.activity.AuthStateStream;
import app.alert.service.AlertAcceptor;
import app.alert.service.AlertErrorLogger;
import app.alert.service.AlertSubscriptionHub;
import app.alert.service.EmptyBroadcastTypePredicate;
import app.call.AppComponent2;
import app.call.incoming2.MicrophonePermissionChecker;
import app.chat.info.AppModule;
import app.chat.info.ChatNavigator;
import app.chat.info.JoinRoomReceiver;
import app.chat.info.ThemeMode;
import app.connection.XmppComponent;
import app.connectivity.ConnectionStateSource;
import app.conversation.AlertConversationLoader;
import app.conversation.ConversationRepository;
import app.database.corruption.CorruptedStateFilter;
import app.database.corruption.CorruptionErrorLogger;
import app.database.corruption.CorruptionRecoveryContext;
import app.database.corruption.CorruptionResetConsumer;
import app.device.config.EngageBroadcastManager;
import app.di.providers.ConnectionStatusFragment;
import app.directory3.Idle;
import app.event.EventBusWrapper;
import app.event.VinaAction;
import app.genie.GenieMenuFragment;
import app.keyboard.KeyboardLayoutListener;
import app.log.Logger2;
import app.login.AuthenticationGate;
import app.logout.v0.LogoutEverywhere;
import app.presence.PresenceMenuFragment;
import app.receiver.AlertBroadcastReceiver;
import app.settings.IntegerParseMapper;
import app.settings.SettingsStore;
import app.ui.Analytics;
import app.ui.ScreenName;
import app.util.KeyboardHelper;
import app.webrtc.session.VideoCallState;
import app.webrtc.session.VideoTrackStatusConsumer;
import app.webrtc.session.VideoDataErrorConsumer;

import com.syvario.uc.core.app.CoreApplication;
import com.syvario.uc.ui.voice.incomingCall.IncomingCallActivity;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses supply getThemeConfig, which onResume passes to analytics on every resume.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS;
    /**
     * Set by injectDependencies in onCreate; onResume builds the call-list and status-bar-color
     * pipelines from it.
     */
    public CallStatusBar viewModel;
    /**
     * Looked up and given the layout listener in onResume; onPause removes the listener from it,
     * so onPause relies on onResume having set it.
     */
    public View contentView;
    /**
     * Auth-state subscription created in onCreate; it starts as an already disposed Disposable, so
     * disposing it before onCreate assigns it does nothing.
     */
    public Disposable subscription = Disposable.disposed();
    public VideoCallState webRtcManager;
    /**
     * A new listener is built on each onResume, and onPause must remove that same instance, so it
     * is kept here.
     */
    public KeyboardLayoutListener layoutChangeListener;
    /**
     * Its hideKeyboard is posted when an Idle event arrives.
     */
    public final KeyboardHelper refreshTask = new KeyboardHelper(this);
    /**
     * Holds the connection, call-list, status-bar-color and video subscriptions from onResume; it
     * is cleared at the start of onResume and again in onPause, so these subscriptions live only
     * while the activity is resumed and are never doubled.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Logger2 logger = Logger2.getInstance();
    public AuthStateStream stateRepository;
    public LogoutEverywhere callRouter;
    public EventBusWrapper sipManager;
    public AuthenticationGate loginChecker;
    public Analytics themeManager;
    public CorruptionRecoveryContext databaseHelper;
    public SettingsStore preferences;
    public ChatNavigator navigator;
    public JoinRoomReceiver lifecycleObserver;
    public MicrophonePermissionChecker sessionGuard;
    public AlertBroadcastReceiver statusTracker;
    public AlertSubscriptionHub conversationManager;
    public EngageBroadcastManager subscriptionManager;
    public ConnectionStateSource configurationRepository;
    /**
     * Read by addCommonMenuActions; setting it to false skips the presence menu fragment.
     */
    public boolean showPresenceMenu = true;
    /**
     * Database-corruption subscription owned by onStart and onStop; the disposed default makes
     * dispose in onStop a no-op if onStart has not assigned it.
     */
    public Disposable startSubscription = Disposable.disposed();
    /**
     * One fair lock is shared by the three fragment methods, so a tag lookup and its commit are
     * not interleaved with another call; waiting threads get the lock in arrival order.
     */
    public final Lock fragmentLock = new ReentrantLock(true);
    public Toolbar toolbar;
    /**
     * True only between onResume and onPause; ResumedPredicate reads it to drop auth states
     * outside that window.
     */
    public boolean resumed = false;

    /**
     * Adds the fragment from callable under tag only when no fragment has that tag, so repeated
     * calls add it once, and the callable runs only in that case. Any exception from the callable
     * or the commit is logged and swallowed, and finally releases the lock. Plain commit is used
     * here, and after state is saved it throws; that exception lands in the catch.
     */
    public final void addFragmentIfAbsent(String tag, Callable<Fragment> callable) {
        try {
            this.fragmentLock.lock();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                FragmentManager activityFragmentManager = getSupportFragmentManager();
                FragmentTransaction backStackRecord = activityFragmentManager.beginTransaction();
                backStackRecord.add(callable.call(), tag);
                backStackRecord.commit();
            }
        } catch (Exception exception) {
            this.logger.error("BaseActivity", "Error adding fragment", exception);
        } finally {
            this.fragmentLock.unlock();
        }
    }

    /**
     * Removes the fragment with this tag if there is one; a missing tag does nothing.
     * commitAllowingStateLoss lets this run after state is saved, but the removal may then be lost
     * on restore. Exceptions are not caught here, unlike addFragmentIfAbsent.
     */
    public final void removeFragment(String tag) {
        try {
            fragmentLock.lock();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        } finally {
            fragmentLock.unlock();
        }

    }

    /**
     * Passes b() of the value from getXmppComponent to the callback when its c() returns true.
     * Otherwise it logs and opens authentication. onStart calls this with ComponentInjectConsumer.
     */
    public void withXmppComponent(b.f.a.a<XmppComponent> activityReadyCallback) {
        b.f.a.e componentOptional = CoreApplication.instance.getXmppComponent();
        if (componentOptional.c()) {
            ((b.f.a.a) activityReadyCallback).accept(componentOptional.b());
        } else {
            this.logger.info("BaseActivity", "XmppConnectionComponent is null for " + this + "; cannot inject at this time");
            this.navigator.openAuthentication();
        }
    }

    /**
     * Builds a call subcomponent bound to this activity through AppModule and takes every service
     * field from it or its parent appComponent. onCreate calls this right after super.onCreate and
     * before any field is used. An override must still set these fields, because the lifecycle
     * methods here use them directly.
     */
    public void injectDependencies() {
        AppComponent2.CallComponent component =
                (AppComponent2.CallComponent) CoreApplication.instance.getAppComponent().callRequestMarker(new AppModule(this));
        this.themeManager = component.appComponent.analyticsProvider.get();
        this.viewModel = component.callStatusBarProvider.get();
        this.configurationRepository = component.appComponent.connectionStateSourceProvider.get();
        this.databaseHelper = component.corruptionRecoveryContextProvider.get();
        this.navigator = component.chatNavigatorProvider.get();
        this.preferences = component.appComponent.settingsStoreProvider.get();
        this.subscriptionManager = component.appComponent.engageBroadcastManagerProvider.get();
        this.conversationManager = component.appComponent.alertSubscriptionHubProvider.get();
        this.sessionGuard = AppComponent2.createNetworkClient(component.appComponent);
        this.statusTracker = component.createAlertBroadcastReceiver();
        this.lifecycleObserver = component.joinRoomReceiverProvider.get();
        this.sipManager = component.appComponent.eventBus.get();
        this.loginChecker = component.appComponent.authenticationGateProvider.get();
        this.webRtcManager = component.appComponent.videoCallStateProvider.get();
        this.callRouter = component.appComponent.logoutEverywhereProvider.get();
        this.stateRepository = component.appComponent.authStateStreamProvider.get();
    }

    /**
     * Logs at verbose level as the full class name, the identity hash in hex, then the message;
     * for a class Foo with hash 0x1a2b and "onStart()" it gives "Foo(1a2b).onStart()". The hash
     * tells two instances of the same activity apart.
     */
    public final void logLifecycle(String msg) {
        this.logger.verbose("BaseActivity", getClass().getName() + "(" + Integer.toHexString(hashCode()) + ")." + msg);
    }

    /**
     * Hides rather than removes, so the fragment stays in the manager with its state. Like
     * removeFragment, it ignores a missing tag and allows state loss.
     */
    public final void hideFragment(String tag) {
        try {
            this.fragmentLock.lock();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.hide(fragment);
                transaction.commitAllowingStateLoss();
            }
        } finally {
            this.fragmentLock.unlock();
        }
    }

    @Override
    public void onBackPressed() {
        this.logLifecycle("onBackPressed()");
        // Back presses go through the OnBackPressedDispatcher, so callbacks registered there get
        // the event first.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        this.logLifecycle("onCreate()");
        super.onCreate(bundle);
        // Must run before the next statement, which reads stateRepository.
        this.injectDependencies();
        // Auth states pass only while resumed is true. Subscribing and observing both use the io
        // scheduler, so LogoutEventConsumer runs on an io thread.
        Observable<AuthState> authUpdates = this.stateRepository.throttledStates()
                .filter(new ResumedPredicate(this));
        Scheduler scheduler = Schedulers.io();
        this.subscription = authUpdates
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe(new LogoutEventConsumer(this),
                        new SamlLogoutErrorConsumer(this));
    }

    @Override
    public void onDestroy() {
        this.logLifecycle("onDestroy()");
        super.onDestroy();
        // Ends the onCreate subscription; onPause and onStop have already ended the others.
        this.subscription.dispose();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(Idle event) {
        (new Handler()).postDelayed(this.refreshTask::hideKeyboard, 1L);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A menu item with this fixed id finishes the activity and consumes the event; any other
        // item goes to the default handling.
        if (item.getItemId() == 16908332) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        this.logLifecycle("onPause()");
        super.onPause();
        // Undoes onResume: resumed is cleared first so ResumedPredicate starts dropping auth
        // states, then the event-bus registration, the onResume subscriptions, the layout listener
        // and the join-room receiver are removed.
        this.resumed = false;
        this.sipManager.unregister(this);
        this.disposables.clear();
        this.contentView.removeOnLayoutChangeListener(this.layoutChangeListener);
        this.subscriptionManager.unregisterReceiver(this.lifecycleObserver);
    }

    @Override
    public void onRestart() {
        this.logLifecycle("onRestart()");
        super.onRestart();
    }

    @Override
    public void onResume() {
        this.logLifecycle("onResume()");
        super.onResume();
        // Paired with the reset in onPause; ResumedPredicate lets auth states through only while
        // this is true.
        this.resumed = true;
        Analytics analyticsManager = this.themeManager;
        analyticsManager.trackScreen(this, this.getThemeConfig());
        // A fresh listener is attached to the window's content view on each resume; the field
        // keeps it so onPause removes exactly this instance.
        this.layoutChangeListener = new KeyboardLayoutListener(this.subscriptionManager);
        this.contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);
        this.contentView.addOnLayoutChangeListener(this.layoutChangeListener);
        // Clearing first drops anything left over, so a resume never holds two copies of a
        // subscription.
        this.disposables.clear();
        // Each status whose getAuthenticated is false opens authentication on the main thread;
        // errors are only logged.
        this.disposables.add(this.configurationRepository.observeState()
                .filter(NonDismissedPredicate.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SessionEventConsumer(this), new ErrorLogConsumer(this)));
        EngageBroadcastManager broadcastManager = this.subscriptionManager;
        JoinRoomReceiver inviteOpener = this.lifecycleObserver;
        VinaAction action = VinaAction.VINA_ON_CREATE_AND_JOIN_ROOM;
        android.content.IntentFilter intentFilter = action.createIntentFilter();
        // Join-room broadcasts reach lifecycleObserver only while the activity is resumed; onPause
        // unregisters it.
        broadcastManager.registerReceiver(inviteOpener, intentFilter);

        CompositeDisposable callListDisposables = this.disposables;
        CallStatusBar callStatusBar = viewModel;
        // With LATEST, only the newest call list is kept when downstream falls behind, so the
        // status bar works from current state rather than a backlog.
        Flowable bySession = callStatusBar.getVoiceCurrentCallList().getCallListObservable().toFlowable(BackpressureStrategy.LATEST);
        Predicate predicate = PendingCallFilter.INSTANCE;

        // Call lists that pass PendingCallFilter are mapped by AlwaysTrueMapper, and a single TRUE
        // from Flowable.just is merged in, so values flow on resume even before the call list
        // emits. On the main thread each value is mapped by CallBarUpdater and filtered by
        // ReturnButtonPresentFilter. switchMap through TimerActiveMapper then drops the previous
        // inner stream whenever a new value arrives, and StatusTextConsumer receives the results.
        Disposable callListSubscription = bySession.filter(predicate).map(AlwaysTrueMapper.INSTANCE).mergeWith(Flowable.just(Boolean.TRUE))
                .observeOn(AndroidSchedulers.mainThread()).map(new CallBarUpdater(callStatusBar)).filter(new ReturnButtonPresentFilter(callStatusBar)).switchMap(new TimerActiveMapper(callStatusBar)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StatusTextConsumer(callStatusBar), new ErrorLogConsumer2(callStatusBar));

        Intrinsics.checkNotNullExpressionValue(callListSubscription, "voiceCurrentCallList.cal\u2026og.e(TAG, \"Error\", it) })");
        callListDisposables.add(callListSubscription);

        CompositeDisposable statusBarDisposables = this.disposables;
        CallStatusBar statusBar = viewModel;
        // The statusBarColor setting arrives as a string, IntegerParseMapper parses it, and
        // StatusBarColorFilter and StatusBarColorMapper shape it before StatusBarColorConsumer
        // applies it on the main thread; IgnoreErrorConsumer drops errors.
        Observable colorUpdates = statusBar.getConfigurationRepository().observeSetting("statusBarColor")
                .map(IntegerParseMapper.INSTANCE).filter(StatusBarColorFilter.INSTANCE).map(StatusBarColorMapper.INSTANCE);
        Scheduler ioScheduler = Schedulers.io();
        Disposable colorSubscription = colorUpdates.subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StatusBarColorConsumer(statusBar), IgnoreErrorConsumer.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(colorSubscription, "configurationRepository.\u2026                  }, { })");
        statusBarDisposables.add(colorSubscription);

        CompositeDisposable videoDisposables = this.disposables;
        VideoCallState videoCallState = webRtcManager;
        // With no observeOn, video data is both subscribed and handled on the io scheduler; both
        // handlers are bound to videoCallState.
        Disposable videoSubscription = videoCallState.getCoreManager().videoDataObservable().subscribeOn(ioScheduler)
                .subscribe(new VideoTrackStatusConsumer(videoCallState), new VideoDataErrorConsumer(videoCallState));
        Intrinsics.checkNotNullExpressionValue(videoSubscription, "webRTCCoreManager.videoD\u2026\")\n                    })");
        videoDisposables.add(videoSubscription);

        // IncomingCallActivity skips the one-off alert conversation check.
        if (!(this instanceof IncomingCallActivity)) {
            AlertSubscriptionHub alertHub = conversationManager;
            ConversationRepository repository = alertHub.getConversationRepository();
            Objects.requireNonNull(repository);
            AlertConversationLoader loader = new AlertConversationLoader(repository);
            // defer runs AlertConversationLoader only when subscribed, which happens on the io
            // scheduler, so the repository is read off the main thread.
            Observable conversations = Observable.defer(loader);
            Intrinsics.checkNotNullExpressionValue(conversations, "Observable.defer {\n     \u2026(conversations)\n        }");
            // take(1L) takes at most one matching item, and the subscription is not stored, so it
            // ends after one item or an error.
            conversations.filter(EmptyBroadcastTypePredicate.INSTANCE).take(1L).subscribeOn(ioScheduler)
                    .subscribe(new AlertAcceptor(alertHub), new AlertErrorLogger(alertHub));
        }
        // Each resume resets statusBarColor to -1 and headerStyle to the light theme's index,
        // after the color subscription already exists.
        Integer defaultStatusBarColor = -1;
        preferences.putSetting("statusBarColor", defaultStatusBarColor.toString());
        Integer headerStyle = ThemeMode.LIGHT_THEME.getIndex();
        preferences.putSetting("headerStyle", headerStyle.toString());
        // Pairs with unregister in onPause; Idle events reach onMessageEvent only in between.
        sipManager.register(this);
        // Checked last, after all subscriptions exist. When shouldAuthenticate is true the user is
        // sent to authentication, and the subscriptions remain until onPause clears them.
        if (loginChecker.shouldAuthenticate(this)) {
            logger.info("BaseActivity", "XmppConnectionComponent is null for " + this + "; returning to login screen");
            navigator.openAuthentication();
        }
    }

    @Override
    public void onStart() {
        this.logLifecycle("onStart()");
        super.onStart();
        CorruptionRecoveryContext corruptionRecoveryContext = this.databaseHelper;
        // Corruption actions that pass CorruptedStateFilter go to CorruptionResetConsumer. The
        // field is reassigned on every start, so it relies on onStop having disposed the previous
        // subscription.
        Disposable databaseHelperSubscription = corruptionRecoveryContext.getDatabaseHelper().actionsObservable()
                .filter(CorruptedStateFilter.INSTANCE)
                .subscribe(new CorruptionResetConsumer(corruptionRecoveryContext), CorruptionErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(databaseHelperSubscription, "databaseHelper.actionsOb\u2026ndlerUI\", \"Error\", it) })");
        this.startSubscription = databaseHelperSubscription;
        // An error is shown on every start while the microphone permission is not granted.
        if (!sessionGuard.isMicrophonePermissionGranted()) {
            sessionGuard.showMicrophoneDeniedError();
        }
        // High-alert broadcasts reach statusTracker only between onStart and onStop.
        subscriptionManager.registerReceiver(statusTracker, VinaAction.VINA_HIGH_ALERT_RECEIVED.createIntentFilter());

        // Starts the location provider when the XMPP component is available; otherwise the user is
        // sent to authentication.
        this.withXmppComponent(ComponentInjectConsumer.INSTANCE);
    }

    @Override
    public void onStop() {
        this.logLifecycle("onStop()");

        super.onStop();
        // Mirrors onStart: the corruption subscription ends and the high-alert receiver is
        // removed.
        this.startSubscription.dispose();
        this.subscriptionManager.unregisterReceiver(this.statusTracker);
    }

    @Override
    public void setContentView(int layoutResId) {
        View view;

        // Inflates through the AppCompat delegate, then uses the view with the toolbar id as the
        // action bar if the layout has one; a layout without it leaves toolbar null and the action
        // bar unset.
        getDelegate().setContentView(layoutResId);
        view = findViewById(com.syvario.uc.R.id.toolbar);

        toolbar = (Toolbar) view;

        if (toolbar != null) {
            // A zero inset removes the extra gap between the navigation icon and the title.
            toolbar.setContentInsetStartWithNavigation(0);
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Always adds the connection-status menu fragment, adds the presence one when showPresenceMenu
     * is set, and adds the genie one unless hasNonSyvarioVoiceMode is true. Each is skipped if its
     * tag already exists, so calling this again adds nothing twice.
     */
    public void addCommonMenuActions() {
        try {

            addFragmentIfAbsent("CONNECTION_STATUS_MENU_FRAGMENT_TAG", ConnectionStatusFragment::new);

            if (showPresenceMenu) {
                addFragmentIfAbsent("PRESENCE_MENU_FRAGMENT_TAG", PresenceMenuFragment::new);
            }

            if (!preferences.hasNonSyvarioVoiceMode()) {
                addFragmentIfAbsent("GENIE_MENU_FRAGMENT_TAG", GenieMenuFragment::new);
            }
        } catch (Exception exception) {
            logger.error("BaseActivity", "Error adding common menu actions", exception);
        }
    }

    /**
     * The screen reported to analytics on every onResume.
     */
    public abstract ScreenName getThemeConfig();

    static {
        int flags = 0;
        DEFAULT_FLAGS = flags;
    }
}
