/*
 * Builds the inbox search view model from one emission of the combined streams: the search feed
 * state, the presence and dialer flags, and the transformation pairs. Hits among current
 * conversations are matched against stored conversation rows through SearchRowsMapper. Archive
 * hits become ConversationListQueryRow records whose participants come from the contact
 * repository. Both kinds are rendered by the same inbox row factory. Page state is shared with the
 * presenter: each call reads page and lastPage and then overwrites lastPage, so the appended-page
 * flag depends on the call before it. Repository queries finish with blockingGet, so they block
 * the thread that delivers the emission.
 */
package app.inbox.search

import app.alerts.Alert
import app.alerts.Conversation
import app.alerts.Message2
import app.chat.info.ChatInfoSectionViewModel
import app.conversation.list.ConversationListQueryRow
import app.conversation.list.LastKnownOccupantQueryRow
import app.conversation.search.SearchCategory
import app.inbox.InboxType
import app.inbox.action.ConversationSelector
import app.inbox.SearchInboxAction
import app.client.core.inbox.search.result.InboxSearchResult as FeedState
import app.inbox.model.InboxEntry
import app.phone.transform.model.DialerParams
import app.phone.transform.model.TransformPair
import app.receipt.ReceiptStage
import app.util.coalesce
import b.f.a.e
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function5
import org.jivesoftware.smack.util.StringUtils
/**
 * Combines the search feed with the presence, dialer and transformation settings into an [InboxSearchViewModel].
 *
 * @param includePatientAccessCheck when set, no roster row is put in front of the archive results
 */
internal class SearchResultsCombiner(private val state: InboxSearchPresenter,
                                     private val includePatientAccessCheck: Boolean,
                                     val rosterProvider: SearchCategory?
) : Function5<FeedState, e<ConversationSelector.SelectedAction>, Boolean, Boolean, List<TransformPair>, InboxSearchViewModel> {

    /**
     * Returns a label-only model for an empty feed or an empty result list. Otherwise rows are
     * ordered as: optional current-conversations header, current rows, optional archive header,
     * archive rows. The search action row, when added, goes in last at index 0.
     */
    override fun apply(inboxState: FeedState, currentUserOptional: e<ConversationSelector.SelectedAction>, isPresenceEnabled: Boolean, isDialerActive: Boolean, transformationPairs: List<TransformPair>): InboxSearchViewModel {
        // The dialer number is read from the presenter's third-party dialer listener on every
        // call. These params reach only the current-conversation rows through SearchRowsMapper;
        // archive rows are built without them.
        val dialerParams = DialerParams(isDialerActive, state.thirdPartyDialerListener.getDialerPhoneNumber(), transformationPairs)

        // True only for a value feed on page 2 that holds at least one InboxItem; it gates the
        // current-conversations header.
        val canShowArchiveHeader = inboxState is FeedState.FeedValues && inboxState.items.any { it is InboxEntry.InboxItem } && state.page == 2
        // Page 1 with a ConversationItem and an InboxItem gives true, because a mix of both kinds
        // wins on any page. Page 1 with only ConversationItems gives false. Page 2 with only
        // ConversationItems gives true. An empty list or a non-value feed gives false.
        val archiveHeaderShown = (inboxState as? FeedState.FeedValues)?.items?.let {
            when {
                it.any { entry -> entry is InboxEntry.ConversationItem } && it.any { entry -> entry is InboxEntry.InboxItem } -> true
                state.page != 2 -> false
                it.isEmpty() -> false
                else -> it.all { entry -> entry is InboxEntry.ConversationItem }
            }
        } ?: false
        // Must be computed before lastPage is overwritten on the next line. With lastPage 1 and
        // page 2 it is true; a second call still on page 2 then sees lastPage 2 and gives false.
        val isNextPageRequest = state.lastPage == state.page - 1
        state.lastPage = state.page
        val modelMapper = state.modelMapper
        // FeedEmpty and a value feed with no items both give a model with only a status label,
        // each with a different status string.
        return when (inboxState) {
            is FeedState.FeedEmpty -> InboxSearchViewModel(label = modelMapper.resources.resources.getString(R.string.search_search_status_4))
            is FeedState.FeedValues -> {
                val items = inboxState.items
                if (items.isEmpty()) {
                    InboxSearchViewModel(label = modelMapper.resources.resources.getString(R.string.search_search_status_3))
                } else {
                    // Read once here and passed to both the current-row and the archive-row
                    // builders.
                    val isPatientAccessFull = modelMapper.configurationRepository.isPatientAccessFull()
                    // InboxItems fill the section under the current-conversations header, and
                    // ConversationItems fill the section under the archive header.
                    val inboxList = items.filterIsInstance<InboxEntry.InboxItem>()
                    val hasItems = items.filterIsInstance<InboxEntry.ConversationItem>()
                    val list: ArrayList<InboxViewModel> = ArrayList()
                    if (inboxList.isNotEmpty()) {
                        if (canShowArchiveHeader) {
                            list.add(ChatInfoSectionViewModel(modelMapper.resources.resources.getString(R.string.inbox_search_my_current_conversations)))
                        }
                        // Only the ids are kept. The set lets SearchRowsMapper keep the stored
                        // conversation rows whose id is among the hits, so those rows come in the
                        // repository's order and a hit with no stored row yields nothing.
                        val convos = inboxList.map { inbox -> inbox.conversationId }
                        val occupantJids = HashSet(convos)
                        // blockingGet waits for the occupants query on the calling thread, and the
                        // resulting map is passed unchanged to the row factory for every current
                        // row.
                        val occupantsMap: Map<String, List<LastKnownOccupantQueryRow>> = modelMapper.conversationListRepository.loadOccupants().blockingGet()
                        val vms: List<InboxViewModel> =
                                modelMapper.conversationListRepository
                                        .loadConversations()
                                        .map(SearchRowsMapper(dependencies = modelMapper, jids = occupantJids, occupantsMap = occupantsMap, dialerParams = dialerParams, isPatientAccessFull = isPatientAccessFull, isPresenceEnabled = isPresenceEnabled))
                                        .blockingGet()
                        list.addAll(vms)
                    }
                    if (hasItems.isNotEmpty()) {
                        // The archive header is added only inside this branch, so it never appears
                        // without archive hits, whatever archiveHeaderShown says.
                        if (archiveHeaderShown) list.add(ChatInfoSectionViewModel(modelMapper.resources.resources.getString(R.string.inbox_search_archive)))
                        // Maps each archive conversation id to occupant rows. Members that
                        // isLocalContact reports are dropped first, and if two items share an id,
                        // associateBy keeps the later one.
                        val conversationParticipantRows = hasItems.associateBy({ it.conversationId }, { conversationItem ->
                            val jids = conversationItem.members.map { participant -> participant.jid }
                                    .filterNot { jid -> modelMapper.localContactService.isLocalContact(jid) }
                            // Only contacts the repository returns become rows, so a member it
                            // does not know gets no row and cannot be named as sender below.
                            val fullNames = modelMapper.contactRepository.getContacts(jids)
                                    .map {
                                        LastKnownOccupantQueryRow(
                                                fullName = if (it.jid == it.fullName) {
                                                    coalesce(conversationItem.members.filter { inBreadCrumbItem -> inBreadCrumbItem.jid == it.jid }.map { it.name }.firstOrNull(), "Unknown")
                                                } else {
                                                    it.fullName
                                                },
                                                jid = it.jid,
                                                conversationId = conversationItem.conversationId,
                                                originalPresence = it.presence,
                                                postNominal = it.postNominal,
                                                currentPresence = it.presence
                                        )
                                    }
                            fullNames
                        })
                        // MUC, PLC and call-log-only items all map to the MUC type; only alert
                        // items get MUC_WITH_ALERT, and chat items get ONE_ON_ONE.
                        hasItems.map { conversationItem ->
                            val type = when (conversationItem) {
                                is InboxEntry.ConversationItem.MUCItem -> Conversation.ConversationType.MUC
                                is InboxEntry.ConversationItem.PLCItem -> Conversation.ConversationType.MUC
                                is InboxEntry.ConversationItem.CallLogOnlyItem -> Conversation.ConversationType.MUC
                                is InboxEntry.ConversationItem.AlertItem -> Conversation.ConversationType.MUC_WITH_ALERT
                                is InboxEntry.ConversationItem.ChatItem -> Conversation.ConversationType.ONE_ON_ONE
                            }
                            // Priority and status come only from alert items; all other items get
                            // NONE and null.
                            val alertPriority = if (conversationItem is InboxEntry.ConversationItem.AlertItem) conversationItem.priority else Alert.Priority.NONE
                            val status = if (conversationItem is InboxEntry.ConversationItem.AlertItem) conversationItem.status else null
                            val archiveMessage = conversationItem.archiveMessage
                            val hasUnactionedAlert = if (archiveMessage?.unacknowledged == true) true else false
                            val hasUnreadAlert = if (archiveMessage?.unread == true) true else false
                            val content: String? = if (hasUnactionedAlert) {
                                archiveMessage?.text
                            } else if (hasUnreadAlert) {
                                archiveMessage?.text
                            } else {
                                archiveMessage?.text
                            }
                            // The archive jid goes through StringUtils.j before it is compared with my jid,
                            // and a null jid is compared as an empty string. A match shows the
                            // "me" string instead of looking up occupants.
                            val senderName =
                                    if (modelMapper.localContactService.bareJid == StringUtils.parseBareAddress(archiveMessage?.jid
                                                    ?: "")) {
                                        modelMapper.resources.resources.getString(R.string.me)
                                    } else {
                                        // For other senders the name comes from this
                                        // conversation's occupant rows. It is null when the sender
                                        // has no row, for example a member dropped as a local
                                        // contact or unknown to the contact repository.
                                        conversationParticipantRows[conversationItem.conversationId]?.find { occupant -> occupant?.jid == archiveMessage?.jid }?.fullName
                                    }
                            // Alert items have a nullable archive context and PLC items a non-null
                            // one; every other item gets a null unit name and location.
                            val unitName = if (conversationItem is InboxEntry.ConversationItem.AlertItem) conversationItem.archiveContext?.name else if (conversationItem is InboxEntry.ConversationItem.PLCItem) conversationItem.archiveContext.name else null
                            val location = if (conversationItem is InboxEntry.ConversationItem.AlertItem) conversationItem.archiveContext?.location else if (conversationItem is InboxEntry.ConversationItem.PLCItem) conversationItem.archiveContext.location else null
                            // The archive text goes into the first message slot when
                            // unacknowledged, the second when unread, and the third when neither.
                            // An item both unacknowledged and unread fills the first two and
                            // leaves the third null. Role SPY, affiliation NONE and receipt
                            // RECEIVED are fixed for every archive row, and the boolean after
                            // affiliation is true only for call-log-only items.
                            val conversation =
                                    ConversationListQueryRow(
                                            conversationItem.conversationId,
                                            type,
                                            conversationItem.subject.orEmpty(),
                                            Conversation.Role.SPY,
                                            Conversation.Affiliation.NONE,
                                            conversationItem is InboxEntry.ConversationItem.CallLogOnlyItem,
                                            null,
                                            "",
                                            alertPriority,
                                            status,
                                            "",
                                            "",
                                            false,
                                            false,
                                            "",
                                            "",
                                            "",
                                            conversationItem.time,
                                            Message2.MessageType.SYSTEM,
                                            if (hasUnactionedAlert) content else null,
                                            senderName,
                                            null,
                                            null,
                                            null,
                                            Message2.MessageType.SYSTEM,
                                            if (hasUnreadAlert) content else null,
                                            null,
                                            archiveMessage?.jid,
                                            senderName,
                                            null,
                                            Message2.MessageType.SYSTEM,
                                            if (!hasUnactionedAlert && !hasUnreadAlert) content else null,
                                            null,
                                            senderName,
                                            archiveMessage?.jid,
                                            null,
                                            ReceiptStage.RECEIVED,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            null,
                                            unitName,
                                            null,
                                            location,
                                            false)
                            // Archive rows use InboxType.NONE and the archive occupant map, while
                            // current rows use NORMAL and the repository occupants. Actions are
                            // disabled when the archive message is unread, and a missing message
                            // counts as read.
                            modelMapper.inboxMapper.buildInboxItem(conversation, conversationParticipantRows, false, true, InboxType.NONE, true, isPatientAccessFull, isPresenceEnabled, disableAllActions = conversationItem.archiveMessage?.unread ?: false)
                        }.let { list.addAll(it) }
                        // This uses the feed's own page, not the presenter's. The search action
                        // row is inserted at index 0 only on page 1 with includePatientAccessCheck
                        // false, and only when there were archive hits, so it sits above any
                        // current-conversations header.
                        val canShowSearchResults = !includePatientAccessCheck && inboxState.page == 1
                        if (canShowSearchResults) {
                            val resultAction = SearchInboxAction(searchContext = rosterProvider, textSearchEnabled = true)
                            list.add(0, app.chat.info.InboxSearchViewModel(searchAction = resultAction))
                        }
                    }
                    // This return leaves apply directly; the label is empty, and isAdded carries
                    // isNextPageRequest.
                    return InboxSearchViewModel(label = "", items = list, isAdded = isNextPageRequest)
                }
            }
        }
    }
}
