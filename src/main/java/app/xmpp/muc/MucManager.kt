package app.xmpp.muc

/**
 * Connection-scoped object that XmppComponent shares (MucManager); nothing calls its members yet.
 */
class MucManager
