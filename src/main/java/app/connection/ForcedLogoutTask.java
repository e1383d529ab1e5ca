/*
 * Runnable that looks up the forced-logout message from the handler's resources when it runs, not
 * when it is built, and passes it to showDisconnected.
 */
package app.connection;

import app.notify2.ServiceNotificationService;

import com.syvario.uc.R;

public final class ForcedLogoutTask implements Runnable {
	public final ServiceNotificationService handler;

	public ForcedLogoutTask(ServiceNotificationService handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		ServiceNotificationService handler = this.handler;

		String message = handler.resources.resources.getString(R.string.error_message_forced_logout);
		handler.showDisconnected(message);
	}
}
