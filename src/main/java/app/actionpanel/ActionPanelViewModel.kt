/*
 * Immutable state the panel renders: the photo flag, the ordered template entries and the
 * early-dismiss flag.
 */
package app.actionpanel

import app.chat.actionpanel.templates.TemplateViewModel

data class ActionPanelViewModel(
    val takePhotoEnabled: Boolean,
    val templates: List<TemplateViewModel>,
    val dismissEarly: Boolean
)
