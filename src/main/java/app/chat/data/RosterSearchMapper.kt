/*
 * Resolves a set of roster search hits to contacts by id through ContactRepository and returns the
 * list inside a single-item Observable.
 */
package app.chat.data

import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

internal class RosterSearchMapper(
    private val dependencies: ChatFragmentDependencies
) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        val elements = (o as Set<RosterSearchItem>)
        // The list follows the set's iteration order, with one contact lookup per hit.
        val contacts = elements.toList().map {
            dependencies.contactRepository.getContact(it.id)
        }
        return io.reactivex.rxjava3.core.Observable.just(contacts)
    }
}
