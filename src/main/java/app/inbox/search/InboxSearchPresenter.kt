/*
 * Turns a stream of typed search text into rendered inbox search results. search debounces the
 * text and, for each term, either emits a status label or fetches a page through requestSearch.
 * That page is combined with selection, messaging availability, dialer availability and phone
 * number pairs by SearchResultsCombiner. Every result is rendered on the main thread. page,
 * lastPage and hasMore are updated from each FeedValues result and restored by stopSearch and
 * resetPaging. currentSearch holds the pending request under the presenter's lock.
 */
package app.inbox.search

import app.ui.Analytics
import app.inbox.action.ConversationSelector
import app.inbox.action.SelectedItemList
import app.di.providers2.InboxSearchHandler
import app.conversation.search.SearchCategory
import app.client.core.inbox.search.result.InboxSearchResult
import app.log.Logger2
import app.presenter.PerformanceMonitor
import app.presenter.TraceErrorType
import app.presenter.TraceEvent
import app.phone.PhoneNumberTransformer
import app.settings.DialerStateResolver
import app.settings.MessagingAvailability
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

internal class InboxSearchPresenter(
    val resources: SearchResources,
    val view: InboxSearchView,
    val modelMapper: SearchDependencies,
    val searchHandler: InboxSearchHandler,
    val log: Logger2,
    val searchTermObservable: SearchTermSubject,
    val iconSelectedActionManager: ConversationSelector,
    val iconSelectedItemList: SelectedItemList,
    val callModeStatusListener: MessagingAvailability,
    val thirdPartyDialerListener: DialerStateResolver,
    val transformationService: PhoneNumberTransformer,
    val analytics: Analytics,
    val performanceMonitor: PerformanceMonitor
) : InboxSearchContract {

    /**
     * Passed to searchHandler.search as the offset; starts at 1, advances after each FeedValues
     * result, and keeps advancing across term changes until resetPaging or stopSearch.
     */
    var page = 1
    var lastPage = 0
    /**
     * Once a result reports no more items this becomes false, and switchMap emits nothing for
     * later terms until paging is reset.
     */
    var hasMore = true
    var disposable: Disposable = Disposable.disposed()
    /**
     * The pending request, or null when none; requestSearch reuses it while set, and both
     * doOnEvent and doOnDispose clear it.
     */
    var currentSearch: Observable<InboxSearchResult>? = null

    override fun clearSelection() {
        iconSelectedItemList.items.clear()
    }

    override fun onSearchCanceled() {

        analytics.logEvent("SearchCanceled")
    }

    /**
     * Kinds 0 and 1 run the same steps: log the throwable through the presenter's log and mark the
     * INBOX_SEARCH trace as failed; target must be the InboxSearchPresenter.
     */
    class ErrorLogger(private val kind: Int, private val target: Any) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {

            if (kind != 0) {
                if (kind != 1) {
                    throw NullPointerException()
                } else {
                    target.run {
                        (target as InboxSearchPresenter).log.error(
                            "InboxSearchPresenter",
                            "Error",
                            throwable
                        )
                        target.performanceMonitor.failTrace(
                            TraceEvent.INBOX_SEARCH,
                            TraceErrorType.ERROR, "Error"
                        )
                    }
                }
            } else {
                target.run {
                    (target as InboxSearchPresenter).log.error(
                        "InboxSearchPresenter",
                        "Error",
                        throwable
                    )
                    target.performanceMonitor.failTrace(
                        TraceEvent.INBOX_SEARCH,
                        TraceErrorType.ERROR, "Error"
                    )
                }
            }
        }
    }

    /**
     * Locked on the presenter because switchMap calls it on the io scheduler while the doOnEvent
     * and doOnDispose callbacks change currentSearch from other threads.
     */
    @Synchronized
    fun requestSearch(sequence: CharSequence, category: SearchCategory?): Observable<InboxSearchResult> {
        // While a request is pending the same Observable object is returned, so the sequence and
        // category of later calls are ignored until currentSearch is cleared.
        if (currentSearch == null) {
            // setLoading has to run on the Android main thread, but this method runs on the io
            // scheduler, so the call is posted there.
            io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
                .scheduleDirect { view.setLoading(true) }
            // Without the doOnDispose step, a request dropped by switchMap before it emits would
            // leave currentSearch set, because doOnEvent never runs, and every later call would
            // get that stale Observable.
            currentSearch = searchHandler.search(sequence.toString(), category, page)
                .doOnEvent { feedState, throwable -> synchronized(this@InboxSearchPresenter) {
                    currentSearch = null
                    if (feedState is InboxSearchResult.Error) {
                        analytics.logEvent("SearchFailed")
                        performanceMonitor.failTrace(
                            TraceEvent.INBOX_SEARCH,
                            TraceErrorType.ERROR, "Search failed"
                        )
                    } else if (feedState is InboxSearchResult.FeedValues) {
                        performanceMonitor.stopTrace(
                            TraceEvent.INBOX_SEARCH
                        )
                        hasMore = feedState.hasMore
                        // lastPage keeps the page just requested, and the next page follows the
                        // result's endIndex, or this page when endIndex is null: page 1 with
                        // endIndex 20 gives 21, and with null it gives 2.
                        lastPage = page
                        page = (feedState.endIndex ?: page) + 1
                    }
                } }
                .doOnDispose { synchronized(this@InboxSearchPresenter) { currentSearch = null } }
                .toObservable()
        }
        return currentSearch!!
    }

    override fun search(
        category: SearchCategory?,
        validateLength: Boolean,
        characterObservable: Observable<CharSequence>
    ) {

        // Drops the previous subscription, including any pending request, before the new character
        // stream is subscribed.
        disposable.dispose()

        val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
        // A term passes the debounce only after 500 ms without a change: typing a, ab and abc in
        // quick succession searches only abc. switchMap disposes the previous term's work when a
        // new term arrives.
        val viewModels = characterObservable
            .subscribeOn(scheduler)
            .debounce(500, TimeUnit.MILLISECONDS, scheduler)
            .switchMap(object : Function<CharSequence, Observable<Any>> {
                override fun apply(sequence: CharSequence): Observable<Any> {
                    // Every non-empty term is published, including a single character that only
                    // produces a status label below.
                    if (sequence.toString().isNotEmpty()) {
                        searchTermObservable.subject.onNext(sequence.toString())
                    }
                    return when {
                        // With validateLength, an empty or one-character term shows a status label
                        // instead of searching; without it, even an empty term goes to
                        // requestSearch.
                        sequence.isEmpty() && validateLength -> {
                            Observable.just<Any>(
                                InboxSearchViewModel(
                                    label =
                                    resources.context.getString(R.string.search_search_status_1)
                                )
                            )
                        }
                        sequence.length == 1 && validateLength -> {
                            Observable.just<Any>(
                                InboxSearchViewModel(
                                    label =
                                    resources.context.getString(R.string.search_search_status_2)
                                )
                            )
                        }
                        // combineLatest emits only after the request result and the four other
                        // streams have each emitted at least once, and again whenever any of them
                        // changes.
                        hasMore -> synchronized(this@InboxSearchPresenter) {
                            val results = requestSearch(sequence, category)
                            val selectedSubject = iconSelectedActionManager.selectionSubject
                            val callModeStatus = callModeStatusListener.observeMessagingAvailable()
                            val dialerStatus = thirdPartyDialerListener.observeDialerAvailable()
                            val transformations = transformationService.observePairs()
                            Observable.combineLatest(
                                results,
                                selectedSubject,
                                callModeStatus,
                                dialerStatus,
                                transformations,
                                SearchResultsCombiner(
                                    this@InboxSearchPresenter,
                                    validateLength,
                                    category
                                )
                            )
                        }
                        else -> {
                            // When no more pages exist nothing is emitted, so the view neither
                            // renders nor gets setLoading(false) for this term.
                            Observable.empty<Any>()
                        }
                    }
                }

            })
            .doOnError(
                ErrorLogger(0, this))
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

        // An upstream error is first logged by ErrorLogger(0), then replaced by a status-label
        // view model. The stream then completes, so no further terms are searched until search is
        // called again.
        val withFallback = viewModels.onErrorReturn(object : Function<Throwable, Any> {
            override fun apply(t: Throwable): Any {
                return InboxSearchViewModel(
                    label =
                    resources.context.getString(R.string.search_search_status_4)
                )
            }
        })
            .doOnEach(Consumer { view.setLoading(false) })

        // Each item is cast to InboxSearchViewModel before rendering; if the cast or render
        // throws, the observer disposes itself and hands the error to ErrorLogger(1).
        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver<Any>(
            Consumer<Any> { t ->
                view.render(t as InboxSearchViewModel)
            },
            ErrorLogger(1, this),
            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
        withFallback.subscribe(observer)

        // Kept so that the next search call or stopSearch can dispose this subscription.
        disposable = observer
    }

    /**
     * Unlike resetPaging, this also cancels the running subscription before restoring the starting
     * paging values.
     */
    override fun stopSearch() {
        disposable.dispose()

        page = 1

        lastPage = 0
        hasMore = true
    }

    override fun resetPaging() {
        page = 1

        lastPage = 0
        hasMore = true
    }

}
