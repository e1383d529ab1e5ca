package app.connection;

import app.notify2.ServiceNotificationService;

import com.syvario.uc.R;

/**
 * Runs after a forced logout has disconnected the session: the service notification tells the
 * user that they were logged out.
 */
public final class ForcedLogoutAction implements Runnable {
    public final ServiceNotificationService notifications;

    public ForcedLogoutAction(ServiceNotificationService notifications) {
        this.notifications = notifications;
    }

    @Override
    public void run() {
        notifications.showDisconnected(
                notifications.resources.resources.getString(R.string.error_message_forced_logout));
    }
}
