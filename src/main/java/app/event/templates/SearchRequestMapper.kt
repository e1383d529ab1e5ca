/*
 * Turns search text into a template request. Blank text starts the REQUEST_TEMPLATES trace and any
 * other text starts the SEARCH trace. The categories depend on the context kind:
 * PATIENT_WITH_LOCATION asks for patient and location events, while NO_CONTEXT or any unlisted
 * kind asks for staff events and mass notifications.
 */
package app.event.templates

import app.event.model.Category
import app.presenter.TraceEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class SearchRequestMapper(private val presenter: BririNixPresenter) :
        Function<CharSequence, Observable<out Any>> {
    override fun apply(searchText: CharSequence): Observable<out Any> {
        if (!searchText.isBlank()) {
            presenter.performanceMonitor.start(TraceEvent.SEARCH)
        } else {
            presenter.performanceMonitor.start(TraceEvent.REQUEST_TEMPLATES)
        }
        return presenter.eventTemplateHandler.requestBririNix(
                searchText.toString(),
                *(when (presenter.arguments.templateContext) {
                    ContextKind.PATIENT_WITH_LOCATION -> listOf(Category.PATIENT_EVENT, Category.LOCATION_EVENT)
                    ContextKind.PATIENT -> listOf(Category.PATIENT_EVENT)
                    ContextKind.LOCATION -> listOf(Category.LOCATION_EVENT)
                    else -> listOf(Category.STAFF_EVENT, Category.MASS_NOTIFICATION)
                }.toTypedArray())
        ).toObservable()
    }
}
