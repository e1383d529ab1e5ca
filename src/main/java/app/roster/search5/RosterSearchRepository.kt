/*
 * Runs a roster search. The factory builds the request IQ, and a Callable returning it is passed
 * to the connection's F together with the RosterSearchResponse class. The result is subscribed on
 * the io scheduler and mapped to the response's item list.
 */
package app.roster.search5

import app.roster.search.iq.RosterIqFactory
import app.roster.search.iq.RosterSearchRequestIq
import app.roster.search.iq.RosterSearchResponse
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import xmpp.reconnect.t0
import java.util.concurrent.Callable

class RosterSearchRepository(
        val connection: t0,
        val iqFactory: RosterIqFactory) {

    fun fetchRoster(
        byAssignments: Boolean,
        term: String?, unit: String?): Single<List<RosterSearchItem>> {

        val request = iqFactory.createRosterRequest(byAssignments, term, unit)
        return connection
                .F(SearchRequestCallable(request), RosterSearchResponse::class.java)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(ResponseMapper)
    }

    /**
     * Holds no state, so one shared instance unwraps every response.
     */
    private object ResponseMapper : Function<RosterSearchResponse, List<RosterSearchItem>> {
        override fun apply(response: RosterSearchResponse) = response.response
    }

    /**
     * Returns the same prebuilt request on every call, never a fresh copy.
     */
    private class SearchRequestCallable(
            private val request: RosterSearchRequestIq)
        : Callable<RosterSearchRequestIq> {

        override fun call() = request
    }
}
