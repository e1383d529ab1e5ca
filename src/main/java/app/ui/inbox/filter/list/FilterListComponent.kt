package app.ui.inbox.filter.list

/**
 * Child component of the connection graph (FilterList), handed out by XmppComponent.
 */
interface FilterListComponent
