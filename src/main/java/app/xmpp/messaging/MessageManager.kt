package app.xmpp.messaging

/**
 * Connection-scoped object that XmppComponent shares (MessageManager); nothing calls its members yet.
 */
class MessageManager
