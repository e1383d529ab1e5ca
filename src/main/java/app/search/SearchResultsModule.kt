package app.search

/**
 * Holds no state; it selects the bindings of its component.
 */
class SearchResultsModule
