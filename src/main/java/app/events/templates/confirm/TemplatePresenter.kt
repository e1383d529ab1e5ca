package app.events.templates.confirm

import app.event.model.Label
import q1.a.h.b.s

/**
 * Presenter contract for the template confirmation dialog.
 */
interface TemplatePresenter {
    fun onCancel()
    fun onCreate()
    fun onSubmit(labels: List<Label>?, message: String)
    fun observeLabels(labelObservables: List<s<String>>)
    fun dispose()
}
