/*
 * Section title row; its filterId is the row type it was given.
 */
package app.inbox.filter.list

data class Header(internal val id: ListItemType, internal val header: String) : FilterListItem(id) {

    override val filterId: ListItemType
        get() = id
}
