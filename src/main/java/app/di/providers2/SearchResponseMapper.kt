package app.di.providers2

import app.client.core.inbox.search.packet.response.ArchiveResponseIq
import app.client.core.inbox.search.result.SearchResponse
import io.reactivex.rxjava3.functions.Function
import q1.a.h.f.e.g.r
import org.jivesoftware.smack.packet.IQ

object SearchResponseMapper : Function<IQ, r<SearchResponse>> {
    override fun apply(packet: IQ): r<SearchResponse> {

        // Only a packet whose j_2 equals g.c.d is treated as an archive result; every other
        // outcome maps to NOT_SET rather than an error.
        val observable = if (packet.j_2 == IQ.Type.RESULT) {

            // This cast assumes a g.c.d packet is always an ArchiveResponseIq, and any other
            // subclass throws here.
            val searchResult = packet as ArchiveResponseIq
            val searchResponse = SearchResponse.Success(searchResult.archiveEntries)

            r<SearchResponse>(searchResponse)
        } else {
            r<SearchResponse>(SearchResponse.NOT_SET)
        }

        return observable
    }
}
