package app.alerts.details

/**
 * Child component of the connection graph (AlertDetails), handed out by XmppComponent.
 */
interface AlertDetailsComponent
