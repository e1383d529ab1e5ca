/*
 * Sends an inbox search to the server and turns the reply into an InboxSearchResult. search
 * chooses the request kind from the category and wraps it in an InboxSearchRequestIQ addressed
 * with the connection's serviceName. It hands that to sendSearchRequest, then passes the reply
 * through SearchPacketCastFunction and SearchResultMapper. The nested callable and filter both
 * hold the same request IQ, so the reply is matched by that request's packet id. Failures, whether
 * thrown while building the request or raised in the stream, come back as InboxSearchResult.Error
 * rather than as an error signal.
 */
package app.di.providers2

import app.conversation.search.SearchCategory
import app.conversation.search.SearchRequest
import app.conversation.search.InboxSearchRequestIQ
import app.conversation.search.SearchResult
import app.client.core.inbox.search.result.InboxSearchResult
import app.log.Logger2
import app.presenter.PerformanceMonitor
import app.presenter.TraceEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import xmpp.reconnect.t0
import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class InboxSearchHandler(
    val xmppConnection: t0,
    val performanceMonitor: PerformanceMonitor,
    val log: Logger2
) {

    /**
     * Returns the request it was built with on every call; sendSearchRequest passes it to the
     * connection together with the matching filter.
     */
    class SearchPacketCallable(val packet: IQ) : Callable<IQ> {
        override fun call(): IQ = packet
    }

    /**
     * Matches a reply to its request by comparing the packet ids of both stanzas, so unrelated stanzas
     * arriving on the connection are ignored.
     */
    class SearchResponseFilter(val packet: IQ) : PacketFilter {
        override fun accept(stanza: Packet): Boolean {
            return stanza.packetID == packet.packetID
        }
    }

    /**
     * Casts each matched reply to IQ; a stanza of another type throws ClassCastException, which
     * search turns into Error.
     */
    object SearchPacketCastFunction : Function<Packet, IQ> {
        override fun apply(stanza: Packet): IQ {
            return stanza as IQ
        }
    }

    object SearchResultMapper : Function<IQ, Single<InboxSearchResult>> {
        override fun apply(packet: IQ): Single<InboxSearchResult> {
            // Only RESULT counts as success; any other type becomes InboxSearchResult.Error
            // instead of a failed stream.
            return if (packet.type == IQ.Type.RESULT) {
                // A RESULT reply of any other subclass throws ClassCastException here, and the
                // onErrorReturnItem in search replaces it with Error.
                val searchResult = packet as SearchResult.ItemsResult
                val feedValues = InboxSearchResult.FeedValues(
                    searchResult.items.size,
                    searchResult.page,
                    searchResult.more,
                    searchResult.items
                )
                Single.just<InboxSearchResult>(feedValues)
            } else {
                Single.just<InboxSearchResult>(InboxSearchResult.Error)
            }
        }
    }

    fun search(
        searchTerms: String,
        category: SearchCategory?,
        offset: Int?
    ): Single<InboxSearchResult> {

        return try {

            val searchRequest: SearchRequest
            // A category makes this an archive search; without one it is a conversation search,
            // and only that path starts the INBOX_SEARCH trace.
            if (category != null) {
                searchRequest = SearchRequest.ArchiveSearchRequest(category, searchTerms, offset)
            } else {

                performanceMonitor.start(TraceEvent.INBOX_SEARCH)

                searchRequest = SearchRequest.ConversationSearchRequest(searchTerms, offset)
            }

            val serviceName = xmppConnection.serviceName

            // Any error from the send, cast or mapping steps, including the timeout, is replaced
            // by Error.
            sendSearchRequest(InboxSearchRequestIQ(serviceName, searchRequest))
                .map(SearchPacketCastFunction)
                .flatMap(SearchResultMapper)
                .onErrorReturnItem(InboxSearchResult.Error)

        } catch (e: Exception) {
            // Reached for exceptions thrown synchronously while building or sending the request,
            // so the caller still receives Error instead of an exception.
            log.error("InboxSearchHandler", "Error", e)
            Single.just<InboxSearchResult>(InboxSearchResult.Error)

        }
    }

    /**
     * Passes the request, a filter on its packet id and a span of 10 seconds to the connection,
     * and returns the Single it gives back.
     */
    fun sendSearchRequest(request: IQ): Single<Packet> {
        return xmppConnection.H(SearchPacketCallable(request),
            SearchResponseFilter(request), 10, TimeUnit.SECONDS)
    }
}
