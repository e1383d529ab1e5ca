/*
 * Data class holding the ordered rows that the filter list displays.
 */
package app.inbox.filter.list

data class FilterListViewModel(val items: List<FilterListItem>)
