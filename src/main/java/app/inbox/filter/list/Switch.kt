/*
 * Toggle row with title, on state and enabled flag; filterId returns its row type.
 */
package app.inbox.filter.list

data class Switch(
    val id: ListItemType,
    internal val title: String,
    internal val checked: Boolean,
    internal val enabled: Boolean
) : FilterListItem(id) {

    override val filterId: ListItemType
        get() = id
}
