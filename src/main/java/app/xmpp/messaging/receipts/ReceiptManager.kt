package app.xmpp.messaging.receipts

/**
 * Connection-scoped object that XmppComponent shares (ReceiptManager); nothing calls its members yet.
 */
class ReceiptManager
