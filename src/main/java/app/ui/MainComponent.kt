package app.ui

/**
 * Child component of the connection graph (Main), handed out by XmppComponent.
 */
interface MainComponent
