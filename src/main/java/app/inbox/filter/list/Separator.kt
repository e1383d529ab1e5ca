/*
 * Divider row between filter sections; filterId returns its row type.
 */
package app.inbox.filter.list

data class Separator(internal val id: ListItemType) : FilterListItem(id) {

    override val filterId: ListItemType
        get() = id
}
