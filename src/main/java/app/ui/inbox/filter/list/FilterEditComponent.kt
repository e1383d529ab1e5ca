package app.ui.inbox.filter.list

/**
 * Child component of the connection graph (FilterEdit), handed out by XmppComponent.
 */
interface FilterEditComponent
