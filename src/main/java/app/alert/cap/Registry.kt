package app.alert.cap

/**
 * Child graph of the connection graph (XmppComponent.createRosterEntry) holding the listeners
 * that ConnectTask attaches to the connection for carbon copies and archive results.
 */
interface Registry
