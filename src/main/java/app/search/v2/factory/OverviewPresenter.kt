/*
 * Runs the inbox overview search and turns its result into an ArchiveOverviewViewModel for
 * OverviewView. onRefresh cancels any running search, sends the request on the io scheduler, and
 * maps the reply to an OverviewState. On the main thread it then stops the refresh indicator and
 * shows either a message or sections with headers. searchDisposable is the state shared with
 * onClose.
 */
package app.search.v2.factory

import app.conversation.search.ResultGroup
import app.conversation.search.InboxSearchRequestIQ
import app.conversation.search.SearchRequest
import app.di.providers2.InboxSearchHandler
import app.di.providers2.PacketCastFunction
import app.di.providers2.SearchResponseMapper
import app.inbox.model.OverviewState
import com.syvario.uc.R
import io.reactivex.rxjava3.disposables.Disposable
class OverviewPresenter(
  private val mapper: OverviewItemFactory,
  private val handler: InboxSearchHandler,
  private val view: OverviewView,
  private val resources: ResourceProvider
) : OverviewCallbacks {

  /**
   * Starts out already disposed, so the first dispose call does nothing.
   */
  private var searchDisposable: Disposable = Disposable.disposed()

  override fun onClose() {
    searchDisposable.dispose()
  }

  override fun onRefresh() {
    searchDisposable.dispose()
    val errorResult = OverviewState.OverviewEmpty
    // onErrorReturnItem turns request failures into OverviewEmpty, and the catch handles
    // exceptions thrown while the request is being built.
    searchDisposable = try {
      handler.sendSearchRequest(InboxSearchRequestIQ(handler.xmppConnection.serviceName, SearchRequest.OverviewSearchRequest()))
          .map(PacketCastFunction)
          .flatMap(SearchResponseMapper)
          .onErrorReturnItem(errorResult)

    } catch (ex: Exception) {
      handler.log.debug("InboxSearchHandler", "Error", ex)
      io.reactivex.rxjava3.core.Single.just<OverviewState>(errorResult)
    }
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .doOnEvent { _, _ -> view.showRefreshing(false) }
        .subscribe({ state ->
          val model = if (state is OverviewState.OverviewEmpty) {
            ArchiveOverviewViewModel(mapper.resources.resources.getString(R.string.inbox_search_error))
          } else {
            // Any state other than OverviewEmpty is treated as Values.
            val values = state as OverviewState.Values
            val list: MutableList<ArchiveItem> = mutableListOf()
            val recentItems = values.items.filter { it.category.group == ResultGroup.RECENT }
            if (recentItems.isNotEmpty()) {
              // Only the first recent item's threshold sets the header; for example, two RECENT
              // items with 24 hours plus one PAST item give a 24-hour header, two rows, a past
              // header and one row.
              val hours = recentItems.first().thresholdHours
              list.add(ArchiveItem.Header(if (hours == null) mapper.resources.resources.getString(R.string.inbox_overview_recent) else mapper.resources.formatLastHours(hours)))
              list += recentItems.map { mapper.createItem(it, hours) }
            }
            val pastItems = values.items.filter { it.category.group == ResultGroup.PAST }
            if (pastItems.isNotEmpty()) {
              list.add(ArchiveItem.Header(mapper.resources.resources.getString(R.string.inbox_overview_past)))
              list += pastItems.map { mapper.createItem(it, null) }
            }
            // The no-results text appears only when there are no items at all; items outside both
            // groups give an empty list with no text.
            ArchiveOverviewViewModel(if (values.items.isEmpty()) mapper.resources.resources.getString(R.string.inbox_no_results) else null, list)
          }
          view.showOverview(model)
        }, { _ ->
          view.showOverview(ArchiveOverviewViewModel(resources.resources.getString(R.string.inbox_search_error)))
        })
  }
}
