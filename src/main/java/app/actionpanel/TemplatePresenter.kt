/*
 * Presenter that the fragment starts, observes per conversation id, and forwards photo clicks to.
 */
package app.actionpanel

import io.reactivex.rxjava3.core.Observable

interface TemplatePresenter {
    fun start(): Observable<*>
    fun observeModel(conversationId: String): Observable<ActionPanelViewModel>
    fun takePhoto()
}
