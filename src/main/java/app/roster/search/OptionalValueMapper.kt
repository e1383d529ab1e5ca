/*
 * Unwraps an Optional into its RosterSearchItem.
 */
package app.roster.search

import b.f.a.e as Optional
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

class OptionalValueMapper : Function<Optional<*>, RosterSearchItem> {
    override fun apply(t: Optional<*>): RosterSearchItem? {
        // Run this after PresentOptionalPredicate. The value must be a RosterSearchItem, or the
        // cast throws ClassCastException.
        return t.get() as RosterSearchItem
    }

    companion object {
        val instance = OptionalValueMapper()
    }

}
