package app.xmpp

/**
 * Connection-scoped object that XmppComponent shares (XmppPresenceManager); nothing calls its members yet.
 */
class XmppPresenceManager
