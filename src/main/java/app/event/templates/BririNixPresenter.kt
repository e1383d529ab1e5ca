/*
 * Picks one of two pipelines from the arguments and feeds their rows to the view while subscribed.
 * When groups are present, the fixed group list is emitted at start and on each refresh, then
 * combined with the connection state. Otherwise the search text drives a debounced template
 * request. onPrimaryAction subscribes and onSecondaryAction disposes; the fragment calls them from
 * onResume and onPause.
 */
package app.event.templates

import app.chat.info.RecyclerViewViewModel
import app.chat.info.NavigationService
import app.directory.subheader.SubheaderStateStore
import app.connectivity.ConnectionStateSource
import app.bririnix.EventTemplateController
import app.presenter.PerformanceMonitor
import app.log.Logger2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Presenter responsible for displaying either the filtered list of event templates or the list of
 * groups.
 *
 * We merge them both into this one source to use the same UI (BririNixFragment).
 */
class BririNixPresenter(
        val resources: EventTemplateResources,
        val view: TemplateView,
        val eventTemplateHandler: EventTemplateController,
        val connectionStatusService: ConnectionStateSource,
        val eventTemplateToViewModelMapper: TemplateListMapper,
        val subheaderRepository: SubheaderStateStore,
        val arguments: BririNixArguments,
        navigationService: NavigationService,
        val performanceMonitor: PerformanceMonitor,
        val log: Logger2
) : TemplateActionListener {

    private val disposables = CompositeDisposable()

    override fun onPrimaryAction() {
        // Clearing first stops repeated calls from stacking subscriptions.
        disposables.clear()
        val observable: Observable<List<RecyclerViewViewModel>>
        view.setEmpty(arguments.groups == null)
        if (arguments.groups != null) {
            // The initial true shows the list without waiting for a refresh gesture; combineLatest
            // below emits only after the connection state has also emitted.
            val refreshableGroupsObservable = Observable.merge(Observable.just(true), view.observeViewState())
                    .map(GroupsExtractor(this))
            observable = Observable.combineLatest(
                    refreshableGroupsObservable,
                    connectionStatusService.observeState(),
                    GroupRowsCombiner(this))
        } else {
            // Emits true at start and again each time XMPP becomes connected, so a reconnect
            // repeats the latest search.
            val connectedObservable = Observable.merge(
                    connectionStatusService.observeState().map(ConnectedStateMapper).filter(TruePredicate),
                    Observable.just(true))
            // Each text change shows loading at once, then waits for 300 ms of quiet on the io
            // scheduler; switchMap drops a request once newer text arrives.
            val templatesObservable = Observable.combineLatest(view.observeTitle(), connectedObservable, FirstOfPairCombiner())
                    .doOnNext(RefreshOnSearchConsumer(this))
                    .observeOn(Schedulers.io())
                    .debounce(SEARCH_DEBOUNCE_TIME_MILLIS, TimeUnit.MILLISECONDS, Schedulers.io())
                    .switchMap(SearchRequestMapper(this))
            observable = Observable.combineLatest(
                    templatesObservable,
                    connectionStatusService.observeState(),
                    subheaderRepository.states,
                    TemplateSearchFunction(this))
        }
        // Loading is cleared before rows are shown; an error is only logged and ends this
        // subscription until the next onPrimaryAction.
        disposables += observable.observeOn(AndroidSchedulers.mainThread())
                .doOnNext { view.setLoading(false) }
                .subscribe({ view.showItems(it) }) { log.debug(TAG, "Error", it) }
    }

    override fun onSecondaryAction() {
        disposables.clear()
    }

    companion object {
        private const val TAG = "BririNixPresenter"

        private const val SEARCH_DEBOUNCE_TIME_MILLIS = 300L
    }
}
