/*
 * Passes only Optionals that hold a value, dropping empty ones from a stream before
 * OptionalValueMapper unwraps them.
 */
package app.roster.search

import b.f.a.e as Optional
import io.reactivex.rxjava3.functions.Predicate

class PresentOptionalPredicate : Predicate<Optional<*>> {
    override fun test(t: Optional<*>): Boolean {
        return t.isPresent
    }

    companion object {
        val instance = PresentOptionalPredicate()
    }
}
