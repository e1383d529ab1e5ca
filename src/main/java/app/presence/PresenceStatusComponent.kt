package app.presence

/**
 * Child component of the connection graph (PresenceStatus), handed out by XmppComponent.
 */
interface PresenceStatusComponent
