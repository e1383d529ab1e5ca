package app.directory.ui

import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Fetches members by unit for the given jid string, limited to 5 seconds, and maps them to ids.
 */
private class JidContentsFetcher(private val selectionState: SelectionState) : Function<Any, Any> {
    override fun apply(jids: Any) =
        selectionState.memberService.searchMembersByUnit(jids as String)
            .timeout(5, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
            .map(ItemJidMapper)
}
