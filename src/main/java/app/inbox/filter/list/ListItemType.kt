/*
 * Row kinds of the filter list, returned as each item's filterId.
 */
package app.inbox.filter.list

enum class ListItemType {
    HEADER,
    LABEL_WITH_CHECKBOX,
    SEPARATOR,
    RECENT_ACTIVITY,
    SELECT_DURATION
}
