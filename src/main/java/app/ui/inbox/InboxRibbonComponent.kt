package app.ui.inbox

/**
 * Child component of the connection graph (InboxRibbon), handed out by XmppComponent.
 */
interface InboxRibbonComponent
