/*
 * Checkbox row holding its filter action, title, checked state and enabled flag.
 */
package app.inbox.filter.list

data class LabelWithCheckBox(
    val id: ListItemType,
    val filterIds: FilterAction,
    internal val title: String,
    internal val checked: Boolean,
    internal val enabled: Boolean
) : FilterListItem(id) {

    override val filterId: ListItemType
        get() = id
}
