/*
 * Ordinals serve as RecyclerView view types, so reordering changes mapping.
 */
package app.chat.actionpanel.templates

enum class TemplateViewType {
    HEADER, ITEM,
}
