/*
 * An Action that does nothing, shared through a single instance.
 */
package app.ack.db

import io.reactivex.rxjava3.functions.Action

class EmptyAction: Action {

    override fun run() {}

    companion object {

        val instance = EmptyAction()
    }
}
