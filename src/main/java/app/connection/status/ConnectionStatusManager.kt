package app.connection.status

/**
 * Connection-scoped object that XmppComponent shares (ConnectionStatusManager); nothing calls its members yet.
 */
class ConnectionStatusManager
