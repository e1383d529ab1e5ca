/*
 * Searches the members of a group jid, errors if no result comes within five seconds, and maps the
 * results to ids.
 */
package app.directory.ui

import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

internal class GroupContentsFetcher(private val selectionState: SelectionState) : Function<Any, Any> {
    override fun apply(jid: Any) =
        selectionState.memberService.searchMembersByGroup(jid as String)
            .timeout(5, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
            .map(ItemIdMapper)
}
