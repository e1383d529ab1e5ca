/*
 * Turns the latest template search result, connection status and subheader event into the rows
 * shown in the template list, as an RxJava Function3. The type parameters are not checked at
 * compile time: the result is cast to EventTemplateHandlerResult and the status to
 * ConnectedStatus, so a wrong type throws ClassCastException inside apply. The subheader event's
 * value is never read. The four expansion flags are read from the presenter's subheader repository
 * on each call. Both branches close the SEARCH and REQUEST_TEMPLATES performance traces, so every
 * result ends the traces started elsewhere.
 */
package app.event.templates

import app.chat.info.NoEventTemplateItemViewModel
import app.directory.subheader.SubheaderId
import app.connectivity.ConnectedStatus
import app.bririnix.EventTemplateHandlerData
import app.bririnix.EventTemplateHandlerError
import app.bririnix.EventTemplateHandlerResult
import app.presenter.TraceErrorType
import app.presenter.TraceEvent
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function3

class TemplateSearchFunction<Result, Status, Subheader, List>(private val presenter: BririNixPresenter)
  : Function3<Result, Status, Subheader, List> {

  @Suppress("UNCHECKED_CAST")
  override fun apply(searchResult: Result, searchStatus: Status, subheaderEvent: Subheader): List {
    return when (val result = searchResult as EventTemplateHandlerResult) {
      is EventTemplateHandlerError -> {
        // On error both traces are closed as failed, and the list becomes a single placeholder row
        // carrying the error text.
        presenter.performanceMonitor.finishWithError(TraceEvent.SEARCH,
          TraceErrorType.ERROR, "Template search error")
        presenter.performanceMonitor.finishWithError(TraceEvent.REQUEST_TEMPLATES,
          TraceErrorType.ERROR, "Template request error")
        val errorMessage = presenter.resources.resources.getString(R.string.event_templates_search_error)
        listOf(NoEventTemplateItemViewModel(errorMessage))
      }
      is EventTemplateHandlerData -> {
        presenter.performanceMonitor.finish(TraceEvent.SEARCH)
        presenter.performanceMonitor.finish(TraceEvent.REQUEST_TEMPLATES)

        val bririNix = result.templates
        // A successful but empty result gives a single no-templates placeholder row rather than an
        // empty list.
        if (bririNix.isEmpty()) {
          val noTemplatesMessage = presenter.resources.resources.getString(R.string.event_templates_no_templates)
          listOf(NoEventTemplateItemViewModel(noTemplatesMessage))
        } else {
          val areStaffEventsOpen = presenter.subheaderRepository.isExpanded(SubheaderId.STAFF_EVENTS)
          val areMassEventsOpen = presenter.subheaderRepository.isExpanded(SubheaderId.MASS_EVENTS)
          val arePatientEventsOpen = presenter.subheaderRepository.isExpanded(SubheaderId.PATIENT_EVENTS)
          val areLocationEventsOpen = presenter.subheaderRepository.isExpanded(SubheaderId.LOCATION_EVENTS)
          val subheaderState = BririNixSubheaderState(
            areStaffEventsOpen,
            areMassEventsOpen,
            arePatientEventsOpen,
            areLocationEventsOpen
          )
          // Sections are built from the templates, the XMPP connection flag, the destination from
          // the presenter's arguments and the four expansion flags.
          presenter.eventTemplateToViewModelMapper.buildSections(bririNix,
            (searchStatus as ConnectedStatus).isXmppConnected,
            presenter.arguments.getDestination(),
            subheaderState)
        }
      }
    } as List
  }
}
