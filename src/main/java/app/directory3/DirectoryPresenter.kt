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

    override fun mapIntentsToState(refreshIntent : Observable<Any>): Observable<DirectoryViewModel> {
    // Only connection states that pass BooleanFilter re-trigger a load, alongside explicit refresh
    // intents.
    val connected = connectionStatusService.observeState().R(ValueExtractor).x().B(BooleanFilter)
    // The extra seeded item starts one load at once; rapid triggers within 300 ms collapse into a
    // single load.
    val intentStates = refreshIntent.U(connected).U(s.P(0))
            .u(300, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation()).i0 {
        val type = directoryArguments.type
                val modelStates = when(type) {
                    is DirectoryRootArgs -> {
                        performanceMonitor.start(TraceEvent.REQUEST_PATIENTS);
                       val patients = assignmentSearchService
                            .fetchRoster(true, null, null)
                           .D()
                    val changes =  conversationListRepository.observeChanges()
                                .M(500, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
                    val mappedResults =  changes
                            .y(
                                    q1.a.h.b.h.v(Signals.INITIAL)
                            )
                            .K(UriMapper(this))
                            .B(emptyList())
                   val collapsibleViewModels =  mappedResults.D()
                   val subheaderUris =  subheaderRepository.states
                   val maxResults =  configurationRepository.arePlacementsSupported()
                  // Emits only after all four sources have produced a value, then on any later
                  // change.
                  var searchResults = s.j(patients, collapsibleViewModels, subheaderUris, maxResults, ListPairCombiner())
                      searchResults.R(SearchResultMapper(this)).R(InboxSectionMapper(this))

                    }
                    is ConversationAction -> {
                        val conversationAction = type
                        val uri = conversationAction.conversationId
                        val actionType = conversationAction.purpose
                        participantService.observeParticipants(uri, actionType)
                    }
                }
        // A load with no result in 10 seconds fails and is turned into Dismiss below.
        return@i0   modelStates.withTimeout(10, TimeUnit.SECONDS)
            .R(ListToItemsMapper)
            // logs load failures; the other callbacks are no-ops
            .z(q1.a.h.f.b.a.d, io.reactivex.rxjava3.functions.Consumer<Throwable> { log.error("DirectoryPresenter", "Failed to load roster with the participant service", it) }, q1.a.h.f.b.a.c, q1.a.h.f.b.a.c)
            .Y(Dismiss)
            .e0(q1.a.h.f.e.e.l0(NoAction))
            .h0(io.reactivex.rxjava3.schedulers.Schedulers.io())
        }
        .c0(DirectoryViewModel(false, emptyList(), null), io.reactivex.rxjava3.functions.BiFunction { directoryViewModel, action ->
            when (action) {
                // A failed load clears the list and shows the error text.
                Dismiss -> directoryViewModel.copy(
                    isLoading = false,
                    listItems = emptyList(),
                    error = directoryResources.resources.getString(R.string.directory_error_loading)
                )
                // Keeps the current items visible while marking a reload in progress.
                NoAction -> directoryViewModel.copy(isLoading = true)
                is NewData -> directoryViewModel.copy(isLoading = false, listItems = action.items, error = null)
            }
        })
    return intentStates
    }

}
