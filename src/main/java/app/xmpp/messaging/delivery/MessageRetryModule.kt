package app.xmpp.messaging.delivery

/**
 * Holds no state; it selects the bindings of its component.
 */
class MessageRetryModule
