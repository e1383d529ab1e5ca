/*
 * Predicate that passes DatabaseState.CORRUPTED and rejects every other state.
 */
package app.database.corruption

import app.alerts.DatabaseState
import io.reactivex.rxjava3.functions.Predicate

object CorruptedStateFilter : Predicate<DatabaseState> {
    override fun test(dbState: DatabaseState): Boolean = dbState == DatabaseState.CORRUPTED
}
