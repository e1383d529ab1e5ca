package app.core.search

/**
 * Kind of a picked search result; the directory list expands staff and group results by the
 * item's type and patient results into the care team.
 */
enum class SearchResultType { TERM, STAFF, GROUP, PATIENT }
