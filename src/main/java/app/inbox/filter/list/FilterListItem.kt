/*
 * Sealed base of filter list rows; filterId identifies a row across updates.
 */
package app.inbox.filter.list

sealed class FilterListItem(open val filterId: ListItemType)
