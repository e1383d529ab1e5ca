/*
 * Runnable that calls onClosed on every observer in the connection's observer snapshot, so the
 * close notice can be queued on an executor.
 */
package xmpp.reconnect;

import vendor.xmpp.core.observer.ConnectionObserver;

public final class CloseNotifier implements Runnable {

	public final ManagedConnection connection;

	@Override public final void run() {
		for (ConnectionObserver ca : connection.observers.snapshot()) {
			ca.onClosed();
		}
	}

	public CloseNotifier(ManagedConnection connection) {
		this.connection = connection;
	}
}
