/*
 * Narrows the stored conversation rows to the ids found by a search and turns each kept row into
 * an inbox row through the shared row factory. The same occupants, dialer and flag values are
 * applied to every row.
 */
package app.inbox.search

import app.conversation.list.ConversationListQueryRow
import app.conversation.list.LastKnownOccupantQueryRow
import app.inbox.InboxType
import app.phone.transform.model.DialerParams
import io.reactivex.rxjava3.functions.Function
internal class SearchRowsMapper(private val dependencies: SearchDependencies,
                                private val jids: HashSet<String>,
                                private val occupantsMap: Map<String, List<LastKnownOccupantQueryRow>>,
                                private val isPatientAccessFull: Boolean,
                                private val isPresenceEnabled: Boolean,
                                private val dialerParams: DialerParams
) : Function<List<ConversationListQueryRow>, List<InboxViewModel>>{

    /**
     * Rows keep the repository's order. A hit id with no stored row produces nothing, and stored
     * rows sharing an id each produce a row.
     */
    override fun apply(rows: List<ConversationListQueryRow>): List<InboxViewModel> {
        val list = rows
                .filter { jids.contains(it.conversationId) }
                .map { conv ->
                    dependencies.inboxMapper.buildInboxItem(conv, occupantsMap, false, false, InboxType.NORMAL, true, isPatientAccessFull, isPresenceEnabled, dialerParams)
                }
        return list
    }
}

/**
 * Lets the filter read id as conversationId; it is visible only in this file.
 */
private val ConversationListQueryRow.conversationId get() = id
