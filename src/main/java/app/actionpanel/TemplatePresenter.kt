package app.actionpanel

import q1.a.h.b.s

/**
 * Each method returns a stream that the fragment subscribes to while it is resumed.
 */
interface TemplatePresenter {
    fun start(): s<*>
    fun observeModel(conversationId: String): s<ActionPanelViewModel>
    fun takePhoto()
}
