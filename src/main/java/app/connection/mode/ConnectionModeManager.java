package app.connection.mode;

import app.connection.WifiLockManager;
import app.log.Logger2;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * Manages the connection while a session is up: its mode managers, the reconnection manager and
 * the Wi-Fi lock held for the connection. ConnectionService disables it on disconnect.
 */
public class ConnectionModeManager {
    public final Logger2 logger;
    public final y1.c.a.g0 reconnectionManager;
    public final WifiLockManager wifiLockManager;
    public final List<ModeManager> modeManagers;
    /** The subscription to the mode changes. */
    public Disposable disposable = Disposable.empty();

    public ConnectionModeManager(Logger2 logger, y1.c.a.g0 reconnectionManager, WifiLockManager wifiLockManager,
            List<ModeManager> modeManagers) {
        this.logger = logger;
        this.reconnectionManager = reconnectionManager;
        this.wifiLockManager = wifiLockManager;
        this.modeManagers = modeManagers;
    }

    /**
     * Starts managing the connection of a session that has logged in or resumed: the Wi-Fi lock is
     * held while the connection is managed, until disconnect disables management again.
     */
    public void start(boolean resuming) {
        logger.debug("ConnectionModeManager", resuming ? "Enabling Connection Management (resumed session)"
                : "Enabling Connection Management");
        wifiLockManager.acquireLock();
    }

    /** Back to no mode: the Wi-Fi lock is let go and a later start subscribes again. */
    public void reset() {
        wifiLockManager.releaseLock();
        disposable = Disposable.empty();
    }
}
