package app.connection.mode;

import app.connection.WifiLockManager;
import app.log.Logger2;

import app.network.NetworkInformation;
import app.network.NetworkService;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Manages the connection while a session is up: its mode managers, the reconnection manager and
 * the Wi-Fi lock held for the connection. ConnectionService disables it on disconnect.
 */
public class ConnectionModeManager {
    public final Logger2 logger;
    public final xmpp.reconnect.ReconnectionManager reconnectionManager;
    public final WifiLockManager wifiLockManager;
    public final List<ModeManager> modeManagers;
    /** The subscription to the mode changes. */
    public Disposable disposable = Disposable.empty();
    /** Pauses the session while no mode manager needs it, and resumes it; null: never paused. */
    public final ShutdownProcess shutdownProcess;
    public final NetworkService networkService;

    /** How long nothing may need the connection before it is paused. */
    static final long PAUSE_DELAY_SECONDS = 10;

    public ConnectionModeManager(Logger2 logger, xmpp.reconnect.ReconnectionManager reconnectionManager, WifiLockManager wifiLockManager,
            List<ModeManager> modeManagers) {
        this.logger = logger;
        this.reconnectionManager = reconnectionManager;
        this.wifiLockManager = wifiLockManager;
        this.modeManagers = modeManagers;
        this.shutdownProcess = null;
        this.networkService = null;
    }

    public ConnectionModeManager(Logger2 logger, xmpp.reconnect.ReconnectionManager reconnectionManager, WifiLockManager wifiLockManager,
            ShutdownProcess shutdownProcess, LifecycleModeManager lifecycleModeManager,
            CallListModeManager callListModeManager, XmppModeManager xmppModeManager, NetworkService networkService) {
        this.logger = logger;
        this.reconnectionManager = reconnectionManager;
        this.wifiLockManager = wifiLockManager;
        this.modeManagers = Arrays.asList(lifecycleModeManager, callListModeManager, xmppModeManager);
        this.shutdownProcess = shutdownProcess;
        this.networkService = networkService;
    }

    /**
     * Starts managing the connection of a session that has logged in or resumed: the Wi-Fi lock is
     * held while the connection is managed, until disconnect disables management again.
     */
    public void start(boolean resuming) {
        logger.debug("ConnectionModeManager", resuming ? "Enabling Connection Management (resumed session)"
                : "Enabling Connection Management");
        wifiLockManager.acquireLock();
        if (shutdownProcess == null) {
            return;
        }
        disposable.dispose();
        for (ModeManager modeManager : modeManagers) {
            modeManager.enable();
        }
        disposable = observeMode().subscribe(required -> {
            if (required) {
                shutdownProcess.resume();
            } else {
                shutdownProcess.pause();
            }
        }, error -> logger.error("ConnectionModeManager", "Error", error));
    }

    /**
     * Whether the connection is to be up: true as soon as a mode manager needs it and the network
     * is there (without network the reconnection manager waits for it), false once none has needed
     * it for {@link #PAUSE_DELAY_SECONDS}.
     */
    Observable<Boolean> observeMode() {
        Observable<Boolean> required = Observable.combineLatest(modeManagers.stream()
                .map(ModeManager::observeConnectionRequired).collect(java.util.stream.Collectors.toList()),
                needs -> {
                    for (Object need : needs) {
                        if ((Boolean) need) {
                            return true;
                        }
                    }
                    return false;
                });
        Observable<Boolean> network = networkService.observeNetworkInformation()
                .map(NetworkInformation::getConnected)
                .startWithItem(networkService.isConnected());
        return Observable.combineLatest(required.distinctUntilChanged(), network, (needed, connected) -> needed
                ? (connected ? Observable.just(true) : Observable.<Boolean>never())
                : Observable.timer(PAUSE_DELAY_SECONDS, TimeUnit.SECONDS).map(tick -> false))
                .switchMap(mode -> mode)
                .distinctUntilChanged();
    }

    /** Back to no mode: the Wi-Fi lock is let go and a later start subscribes again. */
    public void reset() {
        wifiLockManager.releaseLock();
        disposable.dispose();
        disposable = Disposable.empty();
    }
}
