package app.xmpp.roster

/**
 * Connection-scoped object that XmppComponent shares (RosterManager); nothing calls its members yet.
 */
class RosterManager
