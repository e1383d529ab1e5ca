/*
 * Completion action that does nothing, used for the onComplete of PretimeoutHandler's
 * subscription.
 */
package app.signaling.connection

import io.reactivex.rxjava3.functions.Action

object NoOpAction : Action {
    override fun run() {}
}
