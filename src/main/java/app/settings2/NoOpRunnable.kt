package app.settings2

import io.reactivex.rxjava3.functions.Action

/**
 * Action that does nothing when run.
 */
object NoOpRunnable : Action {
    override fun run() { /* Nothing to run. */
    }
}
