package app.ui.inbox

/**
 * Child component of the connection graph (Inbox), handed out by XmppComponent.
 */
interface InboxComponent
