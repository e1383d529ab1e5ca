/*
 * Tappable row with filter action, title, optional value text and enabled flag.
 */
package app.inbox.filter.list

data class Label(
    val id: ListItemType,
    internal val filterIds: FilterAction,
    internal val title: String,
    internal val value: String?,
    internal val enabled: Boolean
) : FilterListItem(id) {

    override val filterId: ListItemType
        get() = id
}
