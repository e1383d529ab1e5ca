/*
 * Builds a stream that pairs the roster search items for a conversation with roster items derived
 * from that conversation's call data. Roster results come from RosterSearchRepository. Call data
 * comes from a deferred CallHistoryQuery, or from an empty CallLogInMessage when there is no
 * conversation id. combineLatest joins the two sources. Each time it fires, two
 * RosterSearchCollector instances fill a shared list of CallLogEntity values, and those values are
 * converted into RosterSearchItem objects according to their CallLogType.
 */
package app.di.conversation

import app.alerts.Contact
import app.conversation.CallHistoryQuery
import app.conversation.ConversationRepository
import app.inbox.action.CallLogEntity
import app.inbox.action.CallLogType
import app.roster.search.RosterSearchRepository
import app.util.zipTwoAndMap
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.util.LinkedHashSet
import unnamed.RosterSearchCollector

class RosterSearchCombiner(val rosterSearchItemRepository: RosterSearchRepository,
                           val conversationRepository: ConversationRepository,
                           val callLogEntityService: CallLogSearchContext) {

    fun search(conversationId: String?): Observable<Pair<Set<RosterSearchItem>, Set<RosterSearchItem>>> {
        val rosterSearchResults = rosterSearchItemRepository.queryRosterSearchItems(conversationId, null)
                .toObservable()

        val callLogResultsSingle = if (conversationId.isNullOrEmpty()) {
            Single.just(CallLogInMessage())
        } else {
            // defer calls CallHistoryQuery as a supplier only at subscription time, so no
            // repository lookup happens while the stream is being built.
            Single.defer(CallHistoryQuery(conversationRepository, conversationId))
        }
        val callLogResults = callLogResultsSingle.toObservable()

        // combineLatest waits until both sources have emitted once. The call log side emits a
        // single value, so each later emission comes from new roster results and re-runs the
        // mapping below against the same call data.
        return Observable.combineLatest(rosterSearchResults, callLogResults,
        BiFunction { participantSet: Set<RosterSearchItem>, lastCallLogMsg: CallLogInMessage ->
            // the collectors add the matching call log entries to this list
            val callLogEntries = ArrayList<CallLogEntity>()
            // Runs once on the from fields with collector index 0 and once on the to fields with
            // index 1. Both append to callLogEntries, and a missing name is passed as an empty
            // string.
            zipTwoAndMap(lastCallLogMsg.callFromJid, lastCallLogMsg.callFromName ?: "",
                    RosterSearchCollector(0, callLogEntityService, participantSet, callLogEntries))
            zipTwoAndMap(lastCallLogMsg.callToJid, lastCallLogMsg.callToName ?: "",
                    RosterSearchCollector(1, callLogEntityService, participantSet, callLogEntries))
            // LinkedHashSet keeps the order in which entries were collected and drops items that
            // RosterSearchItem's equals treats as duplicates.
            val callLogRosterResults: Set<RosterSearchItem> = callLogEntries.mapTo(LinkedHashSet()) {
                // This when is used as an expression over CallLogType, so a new constant added to
                // that enum will not compile until it gets a branch here.
                when (it.type) {
                    // Contact entries are built from the entry alone, with no repository lookup,
                    // and are marked UNAVAILABLE.
                    CallLogType.CONTACT ->
                        RosterSearchItem().apply {
                            id = it.jidOrNumber
                            fullName = it.nameOrNumber
                            type = RosterSearchItem.RosterItemType.CONTACT
                            presence = Contact.Presence.UNAVAILABLE
                        }
                    CallLogType.USER -> {
                        // User entries are looked up in the contact repository, so the item
                        // carries that contact's title, phone number, status and presence.
                        val contact = callLogEntityService.contactRepository.getContact(it.jidOrNumber)
                        RosterSearchItem().apply {
                            id = contact.getIDAsString()
                            fullName = contact.getFullName()
                            title = contact.getTitle()
                            phoneNumber = contact.getPhoneNumber()
                            type = RosterSearchItem.RosterItemType.USER
                            status = contact.getStatus()
                            presence = contact.getPresence()
                        }
                    }
                    // A dialed number has no name, so the number fills both id and fullName, and
                    // the item is typed as CONTACT.
                    CallLogType.DIRECT_DIAL_NUMBER ->
                        RosterSearchItem().apply {
                            id = it.jidOrNumber
                            fullName = it.jidOrNumber
                            type = RosterSearchItem.RosterItemType.CONTACT
                            presence = Contact.Presence.UNAVAILABLE
                        }
                }
            }
            // The roster set passes through unchanged beside the set derived from the call data.
            Pair(participantSet, callLogRosterResults)
        })
    }
}
