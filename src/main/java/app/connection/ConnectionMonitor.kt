package app.connection

/**
 * Connection-scoped object that XmppComponent shares (ConnectionMonitor); nothing calls its members yet.
 */
class ConnectionMonitor
