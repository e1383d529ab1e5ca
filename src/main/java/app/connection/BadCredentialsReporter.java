/*
 * A Runnable that, when run, looks up the bad-credentials error text through the presenter's
 * nested resources field and hands it to showDisconnected, so the disconnected notice carries that
 * reason.
 */
package app.connection;

import com.syvario.uc.R;

import app.notify2.ServiceNotificationService;

public final class BadCredentialsReporter implements Runnable {
    public BadCredentialsReporter(ServiceNotificationService presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ServiceNotificationService serviceNotificationService = this.presenter;
        String message = serviceNotificationService.resources.resources
                .getString(R.string.error_message_authentication_bad_credentials);
        serviceNotificationService.showDisconnected(message);
    }

    public final ServiceNotificationService presenter;
}
