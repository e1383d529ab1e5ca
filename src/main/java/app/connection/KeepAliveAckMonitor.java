package app.connection;

import app.call.Lifecycle;
import app.log.Logger2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;

import xmpp.reconnect.t0;

/**
 * Checks that the server still answers while the connection is up: every
 * {@link #INTERVAL_SECONDS} seconds the server is pinged (XEP-0199) and must acknowledge within
 * Smack's reply timeout (any reply, even an error, counts). An unanswered ping reports a
 * connection error on the connection, which starts its reconnection.
 */
public class KeepAliveAckMonitor implements Lifecycle {
    public static final long INTERVAL_SECONDS = 60L;
    private static final String TAG = "KeepAliveAckMonitor";

    public final XmppConnectionComponentService xmppConnectionComponentService;
    public final t0 connection;
    public final Logger2 log;
    private Disposable disposable = Disposable.disposed();

    public KeepAliveAckMonitor(XmppConnectionComponentService xmppConnectionComponentService, t0 connection, Logger2 log) {
        this.xmppConnectionComponentService = xmppConnectionComponentService;
        this.connection = connection;
        this.log = log;
    }

    @Override
    public void start() {
        // A repeated start replaces the running check instead of adding a second one.
        disposable.dispose();
        disposable = xmppConnectionComponentService.observeConnected()
                .switchMap(connected -> connected ? Observable.interval(INTERVAL_SECONDS, TimeUnit.SECONDS) : Observable.<Long>empty())
                .switchMapCompletable(tick -> connection.F(this::ping, IQ.class).ignoreElement()
                        .doOnError(error -> {
                            log.info(TAG, "Keep-alive ping not acknowledged", error);
                            connection.v(new XMPPException("Keep-alive ping not acknowledged", error));
                        })
                        .onErrorComplete())
                .subscribe(() -> { }, error -> log.error(TAG, "Error", error));
    }

    @Override
    public void stop() {
        disposable.dispose();
    }

    private IQ ping() {
        IQ ping = new y1.c.a.y0.b.a.Ping();
        ping.setTo(connection.getServiceName());
        return ping;
    }
}
