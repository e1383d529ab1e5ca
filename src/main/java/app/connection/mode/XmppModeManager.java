package app.connection.mode;

import app.connection.ConnectionHolder;
import app.log.Logger2;
import app.push.PushNotificationSource;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import xmpp.reconnect.t0;

/**
 * Wakes the XMPP session for push notifications: a push means the server holds something for the
 * user, so the connection is required from the push until the session is authenticated again and
 * has had a short while to receive it.
 */
public class XmppModeManager extends SourceModeManager {
    private static final String TAG = "XmppModeManager";
    /** How long a woken session stays up once it is authenticated. */
    static final long WAKE_SECONDS = 30;

    private final PushNotificationSource pushNotificationSource;
    private final xmpp.reconnect.ReconnectionManager reconnectionManager;
    private final t0 connection;
    private final ConnectionHolder connectionHolder;

    public XmppModeManager(Logger2 logger, PushNotificationSource pushNotificationSource, xmpp.reconnect.ReconnectionManager reconnectionManager,
            t0 connection, ConnectionHolder connectionHolder) {
        super(logger, TAG);
        this.pushNotificationSource = pushNotificationSource;
        this.reconnectionManager = reconnectionManager;
        this.connection = connection;
        this.connectionHolder = connectionHolder;
    }

    @Override
    protected Observable<Boolean> source() {
        return pushNotificationSource.getPushNotifications().switchMap(push -> {
            logger.info(TAG, "Push notification received, waking " + connectionHolder.getXmppConnection().getServiceName());
            // A paused session's reconnection is over; the push lets it try again.
            reconnectionManager.getDone().set(false);
            return Observable.interval(WAKE_SECONDS, WAKE_SECONDS, TimeUnit.SECONDS)
                    .filter(tick -> connection.isAuthenticated())
                    .take(1)
                    .map(tick -> false)
                    .delay(WAKE_SECONDS, TimeUnit.SECONDS)
                    .startWithItem(true);
        });
    }
}
