/*
 * Defines the presenter contract of creation and cancel callbacks, label observation, submission
 * and subscription cleanup.
 */
package app.events.templates.confirm

import app.event.model.Label
import io.reactivex.rxjava3.core.Observable

interface TemplatePresenter {
    fun onCancel()
    fun onCreate()
    fun onSubmit(labels: List<Label>?, message: String)
    fun observeLabels(labelObservables: List<Observable<String>>)
    fun dispose()
}
