package app.roster.search

import app.roster.search4.RosterCategoryType
import app.roster.search4.RosterFilterType
import app.roster.search4.RosterScope
import app.roster.search4.RosterSearchResult
import app.search.extension.GlobalSearchQuery
import app.search.extension.GroupSearchQuery
import app.search.extension.PatientSearchQuery
import app.search.extension.PlaceSearchIq
import app.search.extension.RosterSearchResults
import app.search.extension.SearchQuery
import app.search.extension.UnitSearchQuery
import app.search.extension.empty.EmptyExtension
import io.reactivex.rxjava3.core.Maybe
import org.jivesoftware.smack.packet.IQ
import java.util.concurrent.Callable
import xmpp.reconnect.t0

/**
 * Runs roster searches on the server's extension service (extension:iq:search): one query per
 * call, built for its scope, answered by a [RosterSearchResults] reply.
 */
open class RosterSearchManager(
        private val extension: EmptyExtension,
        private val connection: t0
) {

    /**
     * Searches [scope] for [term] (within the group, unit or place [name] where the scope has one,
     * for [patient] where given). The reply's completeness and categorisation flags become the
     * result's searchComplete and useSubheaders.
     */
    open fun search(
            name: String?,
            term: String?,
            patient: String?,
            scope: RosterScope,
            filters: List<RosterFilterType>?,
            categories: List<RosterCategoryType>?
    ): Maybe<RosterSearchResult> {
        return connection.F(Callable { createQuery(name, term, patient, scope, filters, categories) }, RosterSearchResults::class.java)
                .map { RosterSearchResult(it.exactMatch, it.includeGroups, it.getResults()) }
                .toMaybe()
    }

    /** The query for [scope], addressed to the extension service of the connection's domain. */
    fun createQuery(
            name: String?,
            term: String?,
            patient: String?,
            scope: RosterScope,
            filters: List<RosterFilterType>?,
            categories: List<RosterCategoryType>?
    ): SearchQuery {
        val query = when (scope) {
            RosterScope.GLOBAL -> GlobalSearchQuery(term, patient, filters, categories)
            RosterScope.UNIT -> UnitSearchQuery(name, term, patient, filters, categories)
            RosterScope.GROUP -> GroupSearchQuery(name, term, patient, categories)
            RosterScope.PATIENT -> PatientSearchQuery(name, term, patient)
            RosterScope.PLACE -> PlaceSearchIq(name ?: "", term ?: "")
        }
        query.to = "extension.${connection.serviceName}"
        query.type = IQ.Type.GET
        return query
    }
}
