/*
 * Marker interface with no members for search result states.
 */
package app.inbox.search

interface SearchResultState {

}
