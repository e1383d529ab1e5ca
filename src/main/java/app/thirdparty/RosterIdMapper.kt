/*
 * Reduces roster search items to their ids. Order is kept, and an empty list gives an empty list.
 */
package app.thirdparty

import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

object RosterIdMapper : Function<List<RosterSearchItem>, List<String>> {
    override fun apply(item: List<RosterSearchItem>): List<String> {
        return item.map { that -> that.id }
    }
}
