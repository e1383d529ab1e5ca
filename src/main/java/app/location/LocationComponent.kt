package app.location

/**
 * Child component of the connection graph (Location), handed out by XmppComponent.
 */
interface LocationComponent
