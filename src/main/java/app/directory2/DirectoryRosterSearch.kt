package app.directory2

import app.alerts.Contact
import app.alerts.Conversation
import app.chat.info.RecyclerViewViewModel
import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.connectivity.VoiceStatusService
import app.conversation.ConversationRepository
import app.directory.subheader.SubheaderStateStore
import app.directory.ui.FocusKeyHolder
import app.directory.ui.SelectionState
import app.directory3.ShowConfirmation
import app.phone.PhoneNumberTransformer
import app.phone.transform.model.DialerParams
import app.presenter.PerformanceMonitor
import app.presenter.TraceEvent
import app.roster.search.RosterSearchRepository
import app.roster.search4.RosterCategoryType
import app.roster.search4.RosterFilterType
import app.roster.search4.RosterScope
import app.roster.search4.RosterSearchResult
import app.roster.search6.RosterHeaderBuilder
import app.roster.source.RosterSearchSource
import app.settings.DialerStateResolver
import app.settings.MessagingAvailability
import app.settings.SettingsStore
import app.ui.common.EventDialogState
import app.voice.call3.VoiceStatus
import b.f.a.e
import com.syvario.uc.R
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.directory.UserActions
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function7
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The directory's search engine: searches the roster, the patients and the places for a list
 * type and a query, and turns the result into the rows the directory list shows, paired with
 * the list's context (the expanded group or unit).
 */
class DirectoryRosterSearch(
    val rosterSearchRepository: RosterSearchRepository,
    val conversationRepository: ConversationRepository,
    val searchResultsBuilder: SearchResultsBuilder2,
    val unitRefresher: UnitRefresher,
    val voiceStatusService: VoiceStatusService,
    val connectionStatusService: ConnectionStateSource,
    val insertSectionsTransformer: RosterHeaderBuilder,
    val placeSource: RosterSearchSource,
    val multiSelectRepository: SelectionState,
    val messagingAvailability: MessagingAvailability,
    val dialerStateResolver: DialerStateResolver,
    val phoneNumberTransformer: PhoneNumberTransformer,
    val eventDialogState: EventDialogState,
    val searchFocuser: FocusKeyHolder,
    val subheaderRepository: SubheaderStateStore,
    val performanceMonitor: PerformanceMonitor,
    val configurationRepository: SettingsStore
) {

    /**
     * Emits the context row and the result rows of [directoryDataTypes] for [query], again
     * whenever the roster, the subheaders, the voice or connection state, the conversation
     * [parentId], the dialer settings or the multi-selection (each row's check box) change. [bypassCache] reloads the
     * user's unit first.
     */
    fun search(
        userActionArguments: UserActionArguments,
        directoryDataTypes: DirectoryDataTypes,
        parentId: String,
        query: String?,
        bypassCache: Boolean,
        searchFrom: ShowConfirmation?,
        bgid: String?
    ): Observable<Pair<RecyclerViewViewModel?, List<RecyclerViewViewModel>>> {
        if (bypassCache) {
            unitRefresher.refreshUnit()
        }
        val results = searchResults(userActionArguments, directoryDataTypes, parentId, query, bgid)
            .doOnNext {
                // The traces the presenter started for this search end with its first result.
                if (query.isNullOrBlank()) performanceMonitor.finish(TraceEvent.REQUEST_PATIENTS)
                else performanceMonitor.finish(TraceEvent.SEARCH)
            }
        val conversation: Observable<e<Conversation>> = if (parentId.isEmpty()) {
            Observable.just(e.empty())
        } else {
            conversationRepository.observeConversation(parentId).map { e.e(it) }
                .defaultIfEmpty(e.empty()).toObservable()
        }
        val participants: Observable<Set<RosterSearchItem>> = if (parentId.isEmpty()) {
            Observable.just(emptySet())
        } else {
            rosterSearchRepository.queryRosterSearchItems(parentId, null).toObservable()
        }
        val dialerParams: Observable<DialerParams> = Observable.combineLatest(
            dialerStateResolver.observeDialerAvailable(), phoneNumberTransformer.observePairs()
        ) { active, pairs -> DialerParams(active, dialerStateResolver.getDialerPhoneNumber(), pairs) }

        return Observable.combineLatest(results, voiceStatusService.getStatusObservable(),
            connectionStatusService.observeState(), conversation, participants, dialerParams, multiSelectRepository.countStream,
            Function7<RosterSearchResult, VoiceStatus, ConnectedStatus, e<Conversation>, Set<RosterSearchItem>, DialerParams, Int,
                Pair<RecyclerViewViewModel?, List<RecyclerViewViewModel>>> { result, voiceStatus, connectionStatus, chat, members, dialer, _ ->
                // In call mode (MessagingAvailability) a row's tap does its default action itself
                // (DirectoryPresenter.onItemClick), so the rows are given no call action then.
                val rows = searchResultsBuilder.buildSearchItems(result, voiceStatus, userActionArguments, chat, connectionStatus,
                    directoryDataTypes == DirectoryDataTypes.STAFF_DATA && query.isNullOrEmpty(), searchFrom, members,
                    directoryDataTypes, messagingAvailability.isMessagingAvailable(), dialer, messagingAvailability.isMessagingAvailable())
                // Expanded groups and units show the group or unit itself above its members.
                val context = when (directoryDataTypes) {
                    DirectoryDataTypes.GROUP_EXPANDED_DATA, DirectoryDataTypes.UNITS_EXPANDED_DATA -> userActionArguments.directoryModel
                    else -> null
                }
                Pair(context, rows)
            }).subscribeOn(Schedulers.io())
    }

    private fun searchResults(
        userActionArguments: UserActionArguments,
        directoryDataTypes: DirectoryDataTypes,
        parentId: String,
        query: String?,
        bgid: String?
    ): Observable<RosterSearchResult> {
        val text = query ?: ""
        val model = userActionArguments.directoryModel
        return when (directoryDataTypes) {
            DirectoryDataTypes.STAFF_DATA -> if (query == null) {
                // The whole directory: favorites header, groups first, then the others.
                Observable.combineLatest(subheaderRepository.states, Observable.just(text),
                    rosterSearchRepository.searchRosterItems(null).toObservable(),
                    SearchResultsBuilder<Any, Any, Any, RosterSearchResult>(this, parentId))
            } else {
                searchRoster("", text, null, includeContacts2(userActionArguments.action))
                    .map(ConversationContextUpdater<RosterSearchResult, RosterSearchResult>(this))
            }
            DirectoryDataTypes.GROUP_EXPANDED_DATA ->
                Observable.just(Pair(model?.id ?: bgid ?: "", text))
                    .switchMap(UserActionMapper<Any, Observable<RosterSearchResult>>(this, model?.id ?: bgid ?: "", text,
                        userActionArguments.patientDetails?.departmentName ?: "", userActionArguments.action))
                    .map(DirectoryRequestUpdater<RosterSearchResult, RosterSearchResult>(this))
            DirectoryDataTypes.UNITS_EXPANDED_DATA ->
                Observable.just(Unit)
                    .switchMap(ContactActionMapper<Any, Observable<RosterSearchResult>>(this, model?.id ?: bgid ?: "", text,
                        userActionArguments.patientDetails?.departmentId ?: ""))
                    .map { it.itemList }
                    .map(ItemsMapper(this)).map { it as RosterSearchResult }
            // The patient's care team, asked of the server as the workspace's CareTeamLoader asks for it.
            DirectoryDataTypes.PATIENT_CARE_TEAM_DATA -> rosterSearchRepository.searchPatient("${model?.id}::Patient::" +
                (userActionArguments.patientDetails?.uid ?: (model as? DirectoryModel.PatientViewModel)?.uid.orEmpty()), null, "", ArrayList())
                    .toObservable().map { it.itemList }
                    .map(SectionHeaderMapper<List<RosterSearchItem>, RosterSearchResult>(this, false))
            DirectoryDataTypes.MY_PATIENT_DATA -> if (query.isNullOrBlank()) {
                // My unit on top, then my patients and my unit's places, in collapsible sections.
                val patientsAndPlaces = Observable.combineLatest(
                    rosterSearchRepository.searchPatient(null, "", null, listOf(RosterFilterType.FILTER_TYPE_PATIENT)).toObservable(),
                    placeSource.searchPlaces(null).toObservable()
                ) { patients, places -> patients.itemList + places.itemList }
                val myUnit = rosterSearchRepository.searchRosterItems(null).toObservable()
                    .map { items -> items.filter { it.isUnit && it.isMine } }
                Observable.combineLatest(patientsAndPlaces, myUnit, subheaderRepository.states,
                    RosterResultsMerger<Any, Any, Any, RosterSearchResult>(this, true))
            } else {
                Observable.combineLatest(
                    rosterSearchRepository.searchPatient(query, "", null, listOf(RosterFilterType.FILTER_TYPE_PATIENT)).toObservable(),
                    placeSource.searchPlaces(query).toObservable()
                ) { patients, places -> patients.itemList + places.itemList }
                    .map(DirectorySectionBuilder<List<RosterSearchItem>, RosterSearchResult>(this, true))
            }
        }
    }

    /**
     * Searches the roster for [term]: the whole directory when [name] is empty, else within the
     * unit of [departmentId] or the group [name]. Contacts are found only when [includeContacts].
     */
    fun searchRoster(name: String, term: String, departmentId: String?, includeContacts: Boolean): Observable<RosterSearchResult> {
        val scope = when {
            name.isEmpty() -> RosterScope.GLOBAL
            !departmentId.isNullOrEmpty() -> RosterScope.UNIT
            else -> RosterScope.GROUP
        }
        val filters = if (includeContacts) null else listOf(RosterFilterType.FILTER_TYPE_USER,
            RosterFilterType.FILTER_TYPE_UNIT, RosterFilterType.FILTER_TYPE_GROUP)
        return rosterSearchRepository.searchAll(name, term.ifEmpty { null }, null, scope, null, filters,
            buildCategories(includeContacts)).toObservable()
    }

    /** Calls can reach outside contacts (phone numbers); chats and selections cannot. */
    fun includeContacts2(actions: UserActions): Boolean =
        actions == UserActions.ACTION_START_CALL || actions == UserActions.ACTION_ADD_CALL ||
            actions == UserActions.ACTION_CALL_TRANSFER

    /** The result categories, in the order their sections show; contacts only when asked for. */
    fun buildCategories(includeContacts: Boolean): List<RosterCategoryType> =
        RosterCategoryType.values().filter { includeContacts || it != RosterCategoryType.CATEGORY_TYPE_CONTACT }

    /** A result of [items] that needs no sections and is complete. */
    fun rosterSearchResult(items: List<RosterSearchItem>): RosterSearchResult = RosterSearchResult(true, false, items)

    fun rosterSearchResult2(
        shouldZeroCheck: Boolean = true,
        errorOccurred: Boolean = false,
        itemList: List<RosterSearchItem?> = emptyList(),
        categoryList: List<RosterCategoryType>? = null
    ): RosterSearchResult = RosterSearchResult(shouldZeroCheck, errorOccurred, itemList.filterNotNull(), categoryList)

    /** The section header that opens a run of [type] items; types without a section give null. */
    fun getHeaderForRosterItem(type: RosterSearchItem.RosterItemType): RosterSearchItem? = when (type) {
        RosterSearchItem.RosterItemType.PATIENT -> insertSectionsTransformer.createHeader(R.string.directory_section_patients)
        RosterSearchItem.RosterItemType.PLACE -> insertSectionsTransformer.createHeader(R.string.directory_section_locations)
        else -> null
    }
}

/** The strings the header rows read. */
internal val RosterHeaderBuilder.stringProvider get() = context

/** A header row titled [title]. */
internal fun RosterHeaderBuilder.createHeaderItem(title: String): RosterSearchItem = RosterSearchItem().apply {
    fullName = title
    id = ""
    this.title = ""
    postNominal = ""
    type = RosterSearchItem.RosterItemType.HEADER
    status = ""
    setPresence(Contact.Presence.UNAVAILABLE)
    prevShow = Contact.Presence.UNAVAILABLE
    setMembers(0)
    availableMembers = 0
}

/** Marks that the result of [event] arrived: its trace ends. */
internal fun PerformanceMonitor.mark(event: TraceEvent) = finish(event)

/** The string resource of [key] in the configured industry's wording. */
internal fun app.terminology.TerminologyMapper.map(key: Int): Int = mapResourceId(key)
