package app.xmpp.ping

/**
 * Connection-scoped object that XmppComponent shares (PingManager); nothing calls its members yet.
 */
class PingManager
