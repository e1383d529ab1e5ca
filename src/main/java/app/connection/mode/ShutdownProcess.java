package app.connection.mode;

import app.connection.ConnectionState2;
import app.connection.WifiLockManager;
import app.connection.XmppConnectionComponentService;
import app.log.Logger2;

import xmpp.reconnect.ThreadSpawner;
import xmpp.reconnect.t0;

/**
 * Pauses the XMPP session while nothing needs it and resumes it when something does: pausing closes
 * the stream so that it may be resumed, ends the reconnection attempts and lets the Wi-Fi lock go;
 * resuming opens it again and logs in. Each step runs on its own thread, one at a time.
 */
public class ShutdownProcess {
    private static final String TAG = "ShutdownProcess";

    private final Logger2 logger;
    private final xmpp.reconnect.ReconnectionManager reconnectionManager;
    private final WifiLockManager wifiLockManager;
    private final XmppConnectionComponentService componentService;
    private final t0 connection;
    private final ThreadSpawner threadSpawner;
    private final Object lock = new Object();
    private boolean paused;

    public ShutdownProcess(Logger2 logger, xmpp.reconnect.ReconnectionManager reconnectionManager, WifiLockManager wifiLockManager,
            XmppConnectionComponentService componentService, t0 connection, ThreadSpawner threadSpawner) {
        this.logger = logger;
        this.reconnectionManager = reconnectionManager;
        this.wifiLockManager = wifiLockManager;
        this.componentService = componentService;
        this.connection = connection;
        this.threadSpawner = threadSpawner;
    }

    /** Closes the session until {@link #resume()}; nothing happens when it is paused already. */
    public void pause() {
        threadSpawner.startThread(new Thread(() -> {
            synchronized (lock) {
                if (paused) {
                    return;
                }
                paused = true;
                logger.info(TAG, "Pausing XMPP connection");
                connection.J(true);
                if (connection.isConnected()) {
                    // Closed as on a connection error, so its listeners stay for the resumption
                    // (a disconnect would drop them); the reconnection manager, which would connect
                    // again at once, does not hear of this close.
                    connection.removeConnectionListener(reconnectionManager);
                    connection.v(new java.io.IOException("Connection paused"));
                    connection.addConnectionListener(reconnectionManager);
                }
                reconnectionManager.getDone().set(true);
                reconnectionManager.stopReconnectionThread();
                wifiLockManager.releaseLock();
                componentService.setStatus(ConnectionState2.PAUSED);
            }
        }, "XMPP Pause"));
    }

    /** Opens a paused session again; nothing happens when it is not paused. */
    public void resume() {
        threadSpawner.startThread(new Thread(() -> {
            synchronized (lock) {
                if (!paused) {
                    return;
                }
                paused = false;
                logger.info(TAG, "Resuming XMPP connection");
                componentService.setStatus(ConnectionState2.RESUMING);
                reconnectionManager.getDone().set(false);
                wifiLockManager.acquireLock();
                // Failures reach the connection listeners, whose reconnection takes over.
                connection.w();
                componentService.setStatus(connection.isAuthenticated() ? ConnectionState2.CONNECTED
                        : ConnectionState2.RECONNECTING);
            }
        }, "XMPP Resume"));
    }
}
