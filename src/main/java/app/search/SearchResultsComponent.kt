package app.search

/**
 * Child component of the connection graph (SearchResults), handed out by XmppComponent.
 */
interface SearchResultsComponent
