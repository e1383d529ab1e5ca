/*
 * Passes only roster items whose department id is non-null and holds a non-whitespace character.
 */
package app.roster.search

import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Predicate

class DepartmentIdPresentPredicate : Predicate<RosterSearchItem> {
    override fun test(t: RosterSearchItem): Boolean {
        return (t.departmentId ?: "").isNotBlank()
    }

    companion object {
        /**
         * The predicate is stateless, so one shared instance serves every stream.
         */
        val instance = DepartmentIdPresentPredicate()
    }
}
