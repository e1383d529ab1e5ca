package app.xmpp.messaging.delivery

/**
 * Child component of the connection graph (MessageSender), handed out by XmppComponent.
 */
interface MessageSenderComponent
