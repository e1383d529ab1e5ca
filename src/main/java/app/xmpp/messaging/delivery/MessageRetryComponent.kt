package app.xmpp.messaging.delivery

/**
 * Child component of the connection graph (MessageRetry), handed out by XmppComponent.
 */
interface MessageRetryComponent
