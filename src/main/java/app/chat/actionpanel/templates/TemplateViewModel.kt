/*
 * An immutable row model holding kind, text, two actions and an enabled flag.
 */
package app.chat.actionpanel.templates

data class TemplateViewModel(
    val id: String,
    val type: TemplateViewType,
    val text: String,
    val onClick: ComposerAction,
    val onLongClick: ComposerAction,
    val enabled: Boolean
)
