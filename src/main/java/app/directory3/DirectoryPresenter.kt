/*
 * Turns refresh intents and connectivity into a stream of DirectoryViewModel states. Each trigger
 * starts a new load through switchMap, which drops the previous load. The root type combines a
 * roster fetch, mapped conversation changes, subheader states and a settings flag; a conversation
 * action observes participants instead. Each load emits NoAction, then data or Dismiss, and scan
 * folds these into the current view state.
 */
package app.directory3

import app.chat.ChatInfoListBuilder
import app.conversation.list.ConversationRepository
import app.connectivity.ConnectionStateSource
import app.device.view.withTimeout
import app.directory.subheader.SubheaderStateStore
import app.inbox.MissedCallsFilter
import app.log.Logger2
import app.presenter.PerformanceMonitor
import app.presenter.TraceEvent
import app.roster.search5.RosterSearchRepository
import app.settings.SettingsStore
import app.util.Signals
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class DirectoryPresenter(
    private val connectionStatusService: ConnectionStateSource,
    private val directoryArguments: DirectoryArguments,
    private val directoryResources: DirectoryStrings,
    internal val log: Logger2,
    private val assignmentSearchService: RosterSearchRepository,
    internal val mapToDirectoryBuilder: RosterItemMapper,
    private val participantService: InboxDependencies,
    internal val conversationListRepository: ConversationRepository,
    internal val configurationRepository: SettingsStore,
    internal val subheaderRepository: SubheaderStateStore,
    internal val collapsibleViewModelMapper: ChatInfoListBuilder,
    internal val conversationCountMapper: MissedCallsFilter,
    internal val performanceMonitor: PerformanceMonitor

):
    DirectoryStateMapper {

    override fun map(refreshIntent : Observable<Any>): Observable<DirectoryViewModel> {
    // Only changes in connection state pass, and BooleanFilter then selects which ones trigger a
    // reload.
    val connected = connectionStatusService.observeState().map(ValueExtractor).distinctUntilChanged().filter(BooleanFilter)
    // The initial 0 makes a load start without any intent. The 300 ms debounce merges bursts: a
    // refresh at 0 ms and a reconnect at 200 ms give one load at 500 ms. The first load is also
    // delayed by 300 ms.
    val intentStates = refreshIntent.mergeWith(connected).mergeWith(Observable.just(0))
            .debounce(300, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation()).switchMap {
        val type = directoryArguments.type
                val modelStates = when(type) {
                    is DirectoryRootArgs -> {
                        // The request trace is started on every root load, including reloads.
                        performanceMonitor.start(TraceEvent.REQUEST_PATIENTS);
                       val patients = assignmentSearchService
                            .fetchRoster(true, null, null)
                           .toObservable()
                    // A conversation change passes only after 500 ms with no further change, so
                    // rapid edits trigger one remap.
                    val changes =  conversationListRepository.observeChanges()
                                .throttleWithTimeout(500, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
                    // Signals.INITIAL makes the mapping run once before any change arrives.
                    // Through switchMap, a newer change discards an unfinished mapping, and an
                    // error yields one empty list and ends the stream.
                    val mappedResults =  changes
                            .mergeWith(
                                    io.reactivex.rxjava3.core.Flowable.just(Signals.INITIAL)
                            )
                            .switchMap(UriMapper(this))
                            .onErrorReturnItem(emptyList())
                   val collapsibleViewModels =  mappedResults.toObservable()
                   val subheaderUris =  subheaderRepository.states
                   val maxResults =  configurationRepository.isPlacementsSupportedObservable()
                  // combineLatest emits only after each of the four sources has emitted at least
                  // once, then again whenever any one of them emits.
                  var searchResults: Observable<Triple<List<com.syvario.uc.service.search.RosterSearchItem>, List<app.conversation.list.ConversationListQueryRow>, Boolean>> = Observable.combineLatest(patients, collapsibleViewModels, subheaderUris, maxResults, ListPairCombiner())
                      searchResults.map(SearchResultMapper(this)).map(InboxSectionMapper(this))

                    }
                    is ConversationAction -> {
                        val conversationAction = type
                        val uri = conversationAction.conversationId
                        val actionType = conversationAction.purpose
                        // For a conversation action, the list comes from the participants of that
                        // conversation for the given purpose.
                        participantService.observeParticipants(uri, actionType)
                    }
                }
        // The load is bounded by withTimeout at 10 seconds, and failures become Dismiss. NoAction
        // goes first so that every load begins by showing the loading state, and the work is
        // subscribed on the io scheduler.
        return@switchMap   modelStates.withTimeout(10, TimeUnit.SECONDS)
            .map<DirectoryResult>(ListToItemsMapper)
            // logs load failures; the other callbacks are no-ops
            .doOnError(io.reactivex.rxjava3.functions.Consumer<Throwable> { log.error("DirectoryPresenter", "Failed to load roster with the participant service", it) })
            .onErrorReturnItem(Dismiss)
            .startWith(Observable.just(NoAction))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        }
        .scan(DirectoryViewModel(false, emptyList(), null), io.reactivex.rxjava3.functions.BiFunction { directoryViewModel, action ->
            when (action) {
                // Clears the list and shows the loading error. For example, (false, [a,b], null)
                // becomes (false, [], errorText).
                Dismiss -> directoryViewModel.copy(
                    loading = false,
                    listItems = emptyList(),
                    error = directoryResources.resources.getString(R.string.directory_error_loading)
                )
                // Keeps the current list and error while the new load runs, so old rows stay
                // visible under the loading indicator.
                NoAction -> directoryViewModel.copy(loading = true)
                is NewData -> directoryViewModel.copy(loading = false, listItems = action.list, error = null)
            }
        })
    // The stream is cold, so nothing loads until a subscriber attaches, and each subscriber gets
    // its own chain.
    return intentStates
    }

}
