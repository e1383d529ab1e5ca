package app.ui.inbox.filter.tabs

/**
 * Child component of the connection graph (FilterTabs), handed out by XmppComponent.
 */
interface FilterTabsComponent
