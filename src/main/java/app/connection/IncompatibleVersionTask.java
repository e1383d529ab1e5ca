/*
 * Runnable that looks up the server-incompatibility message from the handler's resources when it
 * runs and passes it to showDisconnected, the same path ForcedLogoutTask uses.
 */
package app.connection;

import app.notify2.ServiceNotificationService;

import com.syvario.uc.R;

public final class IncompatibleVersionTask implements Runnable {
	public final ServiceNotificationService handler;

	public IncompatibleVersionTask(ServiceNotificationService handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		ServiceNotificationService handler = this.handler;

		String message = handler.resources.resources.getString(R.string.error_message_not_compatible_with_server);
		handler.showDisconnected(message);
	}
}
