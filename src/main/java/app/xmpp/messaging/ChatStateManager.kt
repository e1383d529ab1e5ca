package app.xmpp.messaging

/**
 * Connection-scoped object that XmppComponent shares (ChatStateManager); nothing calls its members yet.
 */
class ChatStateManager
