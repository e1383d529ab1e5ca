/*
 * Immutable overflow menu entry with a generic click action, compared by value.
 */
package app.chat.data

data class OverflowItem<T>(val id: Int,
                           val title: String,
                           val order: Int,
                           val enabled: Boolean,
                           val onClickAction: T)
