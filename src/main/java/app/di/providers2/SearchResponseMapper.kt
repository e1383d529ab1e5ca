package app.di.providers2

import app.conversation.search.SearchResult
import app.inbox.model.OverviewState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import org.jivesoftware.smack.packet.IQ

object SearchResponseMapper : Function<IQ, Single<OverviewState>> {
    override fun apply(packet: IQ): Single<OverviewState> {

        // Only a RESULT packet is treated as an archive overview; every other outcome maps to
        // OverviewEmpty rather than an error.
        val observable = if (packet.type == IQ.Type.RESULT) {

            // This cast assumes a RESULT packet is always a categories result, and any other
            // subclass throws here.
            val searchResult = packet as SearchResult.CategoriesResult
            val searchResponse = OverviewState.Values(searchResult.items)

            Single.just<OverviewState>(searchResponse)
        } else {
            Single.just<OverviewState>(OverviewState.OverviewEmpty)
        }

        return observable
    }
}
