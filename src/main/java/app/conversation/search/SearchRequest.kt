/*
 * Describes the three kinds of conversation search the client can send. Each subclass fixes its
 * request type and passes its own values up to the base fields, so the IQ builder can read those
 * fields without knowing the subclass.
 */
package app.conversation.search

import app.conversation.search.SearchRequestType.ARCHIVE
import app.conversation.search.SearchRequestType.INBOX
import app.conversation.search.SearchRequestType.OVERVIEW

internal sealed class SearchRequest(
        val requestType: SearchRequestType,
        open val term: String? = null,
        open val category: SearchCategory? = null,
        open val page: Int? = null,
        open val jid: String? = null
) {
    data class ConversationSearchRequest(
            override val term: String? = null,
            override val page: Int? = null
    ) : SearchRequest(INBOX, term, page = page)

    data class ArchiveSearchRequest(
            override val category: SearchCategory,
            override val term: String?,
            override val page: Int?
    ) : SearchRequest(ARCHIVE, term, category, page = page)

    /**
     * A data class needs a constructor parameter, so this one takes a Nothing? that can only be
     * null. Overview requests carry no term, category, page or jid.
     */
    data class OverviewSearchRequest(
            private val ignored: Nothing? = null
    ) : SearchRequest(OVERVIEW)
}
