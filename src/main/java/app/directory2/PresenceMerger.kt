/*
 * Combines roster items, a search result and a subheader event by copying presence from each
 * roster item onto result items with the same id, then returns the same, mutated result.
 */
package app.directory2

import app.directory.subheader.SubheaderEvent
import app.roster.search4.RosterSearchResult
import com.syvario.uc.service.search.RosterSearchItem

class PresenceMerger<T : Any, S : Any, P : Any, R : Any> : io.reactivex.rxjava3.functions.Function3<T, S, P, R> {
    override fun apply(rosterItems: T, result: S, presence: P): R {
        val res = result as RosterSearchResult
        presence as SubheaderEvent
        rosterItems as List<RosterSearchItem>
        res.itemList.forEach { item ->
            rosterItems
                .filter { it.id == item.id }
                .forEach {
                    // When several roster items share an id, the last match wins.
                    item.presence = it.presence
                    //TODO immutable result instead of side effects
                }
        }
        return res as R
    }
}
