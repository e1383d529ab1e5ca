package app.presence

/**
 * Child component of the connection graph (Presence), handed out by XmppComponent.
 */
interface PresenceComponent
