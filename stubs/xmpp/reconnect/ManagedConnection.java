package xmpp.reconnect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPException;

import vendor.xmpp.core.observer.ConnectionObserver;

/**
 * Stand-in for the Smack fork's observed connection, the base of its XMPP connection ({@link t0}):
 * it tells its {@link ConnectionObserver}s when the stream opens ({@link ConnectedNotifier}), when
 * a packet goes out ({@link SendNotifier}) and when it closes ({@link CloseNotifier}), one event
 * after another on the observers' own thread. The events come from Smack 3.2.1: {@link #connect()},
 * its packet-sending listeners and its connection listeners.
 */
public abstract class ManagedConnection extends org.jivesoftware.smack.ForkTlsConnection {

    private static final Executor NOTIFIER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "xmpp-connection-observers");
        thread.setDaemon(true);
        return thread;
    });

    /** The observers of this connection. */
    public final Observers observers = new Observers();

    /** Whether the stream is open; its close is told once, however Smack reports it. */
    private final AtomicBoolean open = new AtomicBoolean();

    protected ManagedConnection(ConnectionConfiguration configuration) {
        super(configuration);
        addPacketSendingListener(
                packet -> NOTIFIER.execute(new SendNotifier(this, System.currentTimeMillis())), null);
        // Smack tells its connection listeners when the stream closes, on request or on error
        connectionListeners.add(new AbstractConnectionListener() {
            @Override
            public void connectionClosed() {
                closed();
            }

            @Override
            public void connectionClosedOnError(Exception e) {
                closed();
            }
        });
    }

    private void closed() {
        if (open.compareAndSet(true, false)) {
            NOTIFIER.execute(new CloseNotifier(this));
        }
    }

    @Override
    public void connect() throws XMPPException {
        super.connect();
        open.set(true);
        NOTIFIER.execute(new ConnectedNotifier(this, System.currentTimeMillis()));
    }

    /** The fork's observer list: observers may be added at any time; events go to a snapshot. */
    public static final class Observers {
        private final List<ConnectionObserver> observers = new CopyOnWriteArrayList<>();

        public void add(ConnectionObserver observer) {
            observers.add(observer);
        }

        public List<ConnectionObserver> snapshot() {
            return new ArrayList<>(observers);
        }
    }
}
