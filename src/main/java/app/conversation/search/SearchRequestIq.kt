/*
 * Turns a search request into a GET IQ addressed to the search service, with one query extension
 * whose type attribute and child entries come from the request's fields.
 */
package app.conversation.search

import org.jivesoftware.smack.packet.IQ
import y1.c.a.x0.k
import y1.c.a.x0.m

/**
 * IQ carrying a conversation search request.
 */
internal data class InboxSearchRequestIQ(
        val serviceName: String,
        private val request: SearchRequest
) : IQ() {

    init {
        type = IQ.Type.GET
        to = serviceName

        val queryElement = k("query", "syvario:iq:conv-search:1.0", null).apply {
            d["type"] = request.requestType.toString()
        }

        // A null or empty term is left out rather than sent blank.
        request.term.takeUnless {
            it.isNullOrEmpty()
        }?.let {
            queryElement.c_3.add(m("term", it))
        }

        request.category?.let {
            queryElement.c_3.add(m("category", it.string))
        }

        request.jid?.let {
            queryElement.c_3.add(m("jid", it))
        }

        // Entries go in the order term, category, jid, page. For example, an archive request for
        // PAST_READ with term "" and page 2 yields only category p-read and page 2.
        request.page?.let {
            queryElement.c_3.add(m("page", it.toString()))
        }

        addExtension(queryElement)
    }

    /**
     * The query extension added in init is the whole child payload.
     */
    override fun getChildElementXML(): String {
        return extensions.map { it.toXML() }.joinToString("")
    }
}
