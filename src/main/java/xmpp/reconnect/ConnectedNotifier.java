/*
 * Runnable that passes the stored timestamp to onConnected on every observer in the connection's
 * observer snapshot; the time is fixed at construction, not when the task runs.
 */
package xmpp.reconnect;

import vendor.xmpp.core.observer.ConnectionObserver;

public final class ConnectedNotifier implements Runnable {

	public final ManagedConnection connection;
	public final long timestamp;

	@Override public final void run() {
		ManagedConnection connection = this.connection;
		long timestamp = this.timestamp;
		for (ConnectionObserver ca : connection.observers.snapshot()) {
			ca.onConnected(timestamp);
		}
	}

	public ConnectedNotifier(ManagedConnection connection, long timestamp) {
		this.connection = connection;
		this.timestamp = timestamp;
	}
}
