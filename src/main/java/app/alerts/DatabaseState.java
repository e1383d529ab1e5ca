/*
 * Lifecycle events that DatabaseHelper publishes to subscribers of actionsObservable.
 */
package app.alerts;

public enum DatabaseState {
	CREATED, OPENED, DELETED, CLEARED, CORRUPTED
}
