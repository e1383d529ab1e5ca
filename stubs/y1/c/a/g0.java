package y1.c.a;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPException;

/**
 * Stand-in for the vendored Smack fork's ReconnectionManager (R8 name {@code g0}, also imported
 * as {@code xmpp.reconnect.g0}): Smack 3.2.1's reconnection (a daemon thread that connects again
 * after a connection closed on error, with a growing delay) rewritten by the vendor on RxJava so
 * that a network that comes back starts the next attempt at once. Only the members the app calls
 * are public: the done flag, the network subscription and stopping the thread.
 */
public class g0 implements ConnectionListener {

    /** Fork: reconnection is over (the session is closing); no further attempt starts. */
    public final AtomicBoolean i_2 = new AtomicBoolean(false);

    /** Fork: the subscription that restarts the attempts when the network comes back. */
    public Disposable j;

    private final Connection connection;
    private Thread reconnectionThread;
    private int attempts;

    public g0(Connection connection, Observable<Boolean> networkAvailable) {
        this.connection = connection;
        connection.addConnectionListener(this);
        j = networkAvailable.filter(Boolean::booleanValue).subscribe(available -> start(), error -> { });
    }

    /** Fork: stops the reconnection thread, cutting short a pending wait. */
    public synchronized void q() {
        if (reconnectionThread != null) {
            reconnectionThread.interrupt();
            reconnectionThread = null;
        }
    }

    private synchronized void start() {
        if (i_2.get() || connection.isConnected()
                || (reconnectionThread != null && reconnectionThread.isAlive())) {
            return;
        }
        attempts = 0;
        reconnectionThread = new Thread(() -> {
            while (!i_2.get() && !connection.isConnected()) {
                // Smack's delay: 10 s for the first attempts, longer after more failures.
                int seconds = attempts > 13 ? 300 : attempts > 7 ? 60 : 10;
                try {
                    Thread.sleep(seconds * 1000L);
                } catch (InterruptedException e) {
                    return;
                }
                if (i_2.get()) {
                    return;
                }
                attempts++;
                try {
                    connection.connect();
                } catch (XMPPException e) {
                    // the next attempt waits longer
                }
            }
        }, "Smack Reconnection Manager");
        reconnectionThread.setDaemon(true);
        reconnectionThread.start();
    }

    @Override
    public void connectionClosed() {
        i_2.set(true);
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        i_2.set(false);
        start();
    }

    @Override
    public void reconnectingIn(int seconds) {
        // told by this manager's own thread; nothing to add
    }

    @Override
    public void reconnectionSuccessful() {
        attempts = 0;
    }

    @Override
    public void reconnectionFailed(Exception e) {
        // the thread retries on its own
    }
}
