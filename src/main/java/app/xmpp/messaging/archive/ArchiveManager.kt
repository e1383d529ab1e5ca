package app.xmpp.messaging.archive

/**
 * Connection-scoped object that XmppComponent shares (ArchiveManager); nothing calls its members yet.
 */
class ArchiveManager
