package app.ui.inbox.filter

/**
 * Child component of the connection graph (InboxFilter), handed out by XmppComponent.
 */
interface InboxFilterComponent
