/*
 * Does nothing; fills a completion slot where no reaction is needed.
 */
package app.conversation.cursor

import io.reactivex.rxjava3.functions.Action

internal object NoOpAction : Action {
    override fun run() {}
}
