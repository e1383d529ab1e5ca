/*
 * Replaces each emitted list of roster items with a list holding only its first unit, or an empty
 * list.
 */
package app.directory2

import com.syvario.uc.service.search.RosterSearchItem

val FirstUnitTransformer: io.reactivex.rxjava3.core.FlowableTransformer<Any, Any> = io.reactivex.rxjava3.core.FlowableTransformer {
    it.map<Any> { items ->
        val first = (items as List<RosterSearchItem>).firstOrNull { it.isUnit }
        first?.let { listOf(it) } ?: emptyList<RosterSearchItem>()
    }
}
