package app.search

/**
 * Child component of the connection graph (Search), handed out by XmppComponent.
 */
interface SearchComponent
