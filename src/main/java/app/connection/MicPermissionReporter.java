/*
 * Works like the bad-credentials reporter but with the microphone-permission-denied message.
 * Running it fetches that string through the presenter's nested resources field and passes it to
 * showDisconnected.
 */
package app.connection;

import com.syvario.uc.R;

import app.notify2.ServiceNotificationService;

public final class MicPermissionReporter implements Runnable {
    public MicPermissionReporter(ServiceNotificationService presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ServiceNotificationService serviceNotificationService = this.presenter;
        String message = serviceNotificationService.resources.resources
                .getString(R.string.error_message_microphone_permission_denied);
        serviceNotificationService.showDisconnected(message);
    }

    public final ServiceNotificationService presenter;
}
