/*
 * Builds Rx streams of roster search results. Local database searches of conversation or group
 * contacts are enriched with titles from a remote PATIENT-scope search. Combined searches merge
 * remote results with favorite contacts, current conversation state and care team roles. Items are
 * matched by id, and the copied titles, favorite flags, states or roles are written onto the items
 * in place. searchGlobal and searchPatient are fixed-scope entry points into searchAll.
 */
package app.roster.search

import app.alert.service.CareTeamRepository
import app.alerts.CareTeamEntry
import app.alerts.Contact
import app.alerts.ContactGroup
import app.contact.cache.LocalContactService
import app.contacts.query.ConversationContacts
import app.contacts.query.FilteredContacts
import app.contacts.query.GroupMembersContacts
import app.conversation.ConversationRepository
import app.presenter.TraceEvent
import app.roster.search2.SearchDependencies
import app.roster.search2.SortedRosterOperator
import app.roster.search4.RosterCategoryType
import app.roster.search4.RosterFilterType
import app.roster.search4.RosterScope
import app.roster.search4.RosterSearchResult
import app.util.EngageXmppStringUtils
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RosterSearchRepository(
        private val conversationRepository: ConversationRepository,
        private val favoriteGroupRepository: ServiceHolder,
        private val insertHeadersTransformer: SearchDependencies,
        private val repositoryDB: RosterSearchRepository2,
        private val rosterSearchManager: RosterSearchManager,
        private val localContactService: LocalContactService,
        val careTeamRepository: CareTeamRepository) {

    /**
     * A null or empty query skips the remote call and yields RosterSearchResult(true, false, []).
     * That is a complete, empty result without subheaders, so callers can map it like a real
     * response.
     */
    private fun queryRemoteContacts(query: String?): Maybe<RosterSearchResult> =
            if (!query.isNullOrEmpty()) {
                rosterSearchManager.search("", EngageXmppStringUtils.escapeQuery(query), null, RosterScope.PATIENT, null, null)
            } else {
                Maybe.just(RosterSearchResult(true, false, listOf()))
            }

    /**
     * Copies the title from the first item with the same id and flags that title as a role. If no
     * item matches, the item is left unchanged. The item is modified in place.
     */
    fun applyExistingTitle(item: RosterSearchItem, items: List<RosterSearchItem>) {
        items.firstOrNull { it.id == item.id }?.let {
            item.title = it.title
            item.setIsTitleARole(true)
        }
    }

    /**
     * Searches the local roster for the conversation's contacts, then overlays titles from the
     * remote search. With a null or empty filterText the remote result is empty, so the items come
     * back with unchanged titles. switchMap drops a pending remote query whenever the database
     * emits again.
     */
    fun queryRosterSearchItems(conversationId: String?, filterText: String?): Flowable<Set<RosterSearchItem>> {
        val filteredContacts = FilteredContacts(ConversationContacts(conversationId), "", localContactService.localContact.unit)
        return repositoryDB.searchRoster(filteredContacts, filterText)
                .switchMap { rosters: List<RosterSearchItem> -> queryRemoteContacts(filterText).map(RosterItemMerger(this, rosters)).toFlowable() }
    }

    /**
     * Follows the same pattern for the members of the group whose id is the local user's bare JID.
     * Results are sorted by SortedRosterOperator.
     */
    fun searchRosterItems(filterText: String?): Flowable<List<RosterSearchItem>> {
        val assignedGroupId = localContactService.bareJid
        val filteredContacts = FilteredContacts(GroupMembersContacts(assignedGroupId),
                assignedGroupId, localContactService.localContact.unit)

        // The directory trace is started only for an unfiltered request, but finish is called on
        // every database emission.
        if (filterText == null) {
            CoreApplication.instance.appComponent.performanceMonitor().start(TraceEvent.REQUEST_DIRECTORY)
        }

        return repositoryDB.searchRoster(filteredContacts, filterText)
                .switchMap { rosters: List<RosterSearchItem> ->
                            CoreApplication.instance.appComponent.performanceMonitor().finish(TraceEvent.REQUEST_DIRECTORY)
                            queryRemoteContacts(filterText).map { searchResult ->
                                rosters.forEach { applyExistingTitle(it, searchResult.itemList) }
                                rosters.toList()
                            }.toFlowable() }
                .compose(SortedRosterOperator.instance)
    }

    /**
     * Emits once all four sources below have produced a value, and again whenever any of them
     * changes. If the remote Maybe completes without a value, combineLatest completes without
     * emitting.
     */
    fun searchAll(id: String?, query: String?, query2: String?,
                  scope: RosterScope, contactsFilterText: String?,
                  filterTypes: List<RosterFilterType>?,
                  categoryTypes: List<RosterCategoryType>?): Flowable<RosterSearchResult> {
        // Get roster search results
        val rosterFromDB = rosterSearchManager.search(
                id ?: "", query, query2, scope, filterTypes, categoryTypes).toFlowable()

        // Get favorite contacts, refreshed whenever the contact groups change
        val localJid = localContactService.bareJid
        // startWith pushes the ContactGroup URI once so that favorites are read immediately. Later
        // table changes are debounced until 100 ms pass with no further change.
        val contacts = favoriteGroupRepository.connection.observe(favoriteGroupRepository.database.generateUri(ContactGroup::class.java))
                .throttleWithTimeout(100, TimeUnit.MILLISECONDS, Schedulers.computation())
                .startWith(Flowable.just(favoriteGroupRepository.database.generateUri(ContactGroup::class.java)))
                .map(FavoriteQueryFunction(favoriteGroupRepository, localJid)) as Flowable<List<Contact>>

        val currentRosterSearchItems = repositoryDB.searchRoster(ConversationContacts(contactsFilterText), query2)

        // Get the care team entries for the conversation
        val careTeamEntries: Flowable<List<CareTeamEntry>> =
                when {
                    // contactsFilterText serves as a conversation id here. Without a usable id, an
                    // empty list is emitted so that combineLatest is not left waiting on this
                    // source.
                    !EngageXmppStringUtils.isNullOrBlankId(contactsFilterText) -> {
                        conversationRepository.observeConversation(contactsFilterText!!)
                                .map(ConversationCareTeamMapper(this))
                                .toFlowable()
                    }
                    else -> Flowable.just(ArrayList())
                }

        return Flowable.combineLatest(rosterFromDB, contacts, currentRosterSearchItems,
                careTeamEntries, SearchResultsCombiner).map { searchResultsHolder ->
            val items = ArrayList(searchResultsHolder.rosterSearchResult.itemList)
            // For an empty list, count is -1 and the range 0..-1 is empty, so the loop does not
            // run.
            val count = items.size - 1
            for (i in 0..count) {

                // assume not a favorite until we show otherwise
                val item = items[i]
                // The copied list holds the same item objects as the remote result, and later
                // emissions process them again. Resetting the flag first clears a favorite that
                // has since been removed.
                item.setIsFavorite(false)

                // determine if favorite contact
                for (favorite in searchResultsHolder.contacts) {
                    // The item id is converted to a JID before it is compared with each favorite's
                    // JID, and the first match ends the search.
                    val jid = EngageXmppStringUtils.getJidFromName(item.id)
                    if (favorite.getJID() == jid) {
                        item.setIsFavorite(true)
                        break
                    }
                }

                // copy the conversation state of the current items
                for (result in searchResultsHolder.currentRosterSearchItems) {
                    // There is no break here, so if several current items share the id, the state
                    // of the last one wins.
                    if (item.id == result.id) {
                        item.conversationState = result.conversationState
                    }
                }

                // use the care team role as title
                for (careTeamEntry in searchResultsHolder.careTeamEntries) {
                    // The raw item id is compared with the contact's JID, and the last matching
                    // care team entry sets the title.
                    if (item.id == careTeamEntry.contact.getJID()) {
                        item.title = careTeamEntry.role
                    }
                }
            }
            // Keeps the remote searchComplete and useSubheaders flags and replaces only the item
            // list.
            RosterSearchResult(searchResultsHolder.rosterSearchResult.searchComplete, searchResultsHolder.rosterSearchResult.useSubheaders, items)
        }
    }

    /**
     * The argument order differs: query comes before id here but after it in searchAll.
     */
    fun searchGlobal(
            query: String?, id: String?,
            query2: String?, contactsFilterText: String?,
            filterTypes: List<RosterFilterType>?,
            categoryTypes: List<RosterCategoryType>?): Flowable<RosterSearchResult> {
        return searchAll(id, query, query2, RosterScope.GLOBAL, contactsFilterText, filterTypes, categoryTypes)
    }

    /**
     * Uses PATIENT scope with no second query and no category filter.
     */
    fun searchPatient(query: String?, id: String?, contactsFilterText: String?, filterTypes: List<RosterFilterType>?): Flowable<RosterSearchResult> {
        return searchAll(id, query, null, RosterScope.PATIENT, contactsFilterText, filterTypes, null)
    }

    /**
     * Special class to help combine SearchResults
     */
    object SearchResultsCombiner : Function4<RosterSearchResult, List<Contact>, List<RosterSearchItem>, List<CareTeamEntry>, SearchResultsHolder> {
        /**
         * Bundles the latest value of each source into one holder so the map step can read them by
         * name.
         */
        override fun apply(rosterSearchResult: RosterSearchResult,
                           contacts: List<Contact>,
                           currentRosterSearchItems: List<RosterSearchItem>, careTeamEntries: List<CareTeamEntry>): SearchResultsHolder {
            return SearchResultsHolder(rosterSearchResult, contacts, currentRosterSearchItems, careTeamEntries)
        }
    }
}
