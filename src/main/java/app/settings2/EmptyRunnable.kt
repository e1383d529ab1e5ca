package app.settings2

import io.reactivex.rxjava3.functions.Action

/**
 * Completion action that does nothing, used when success needs no handling.
 */
object EmptyRunnable : Action {
    override fun run() { /* Nothing to do. */
    }
}
