package app.ack.db

import q1.a.h.e.a

/**
 * Action that does nothing, for callers that require a completion callback.
 */
object EmptyAction2 : a {
    override fun run() = Unit
}
