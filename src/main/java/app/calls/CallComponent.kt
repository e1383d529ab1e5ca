package app.calls

/**
 * Child component of the connection graph (Call), handed out by XmppComponent.
 */
interface CallComponent
