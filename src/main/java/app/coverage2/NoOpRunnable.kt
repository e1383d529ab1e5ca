package app.coverage2

import q1.a.h.e.a

/**
 * Action that does nothing, for callbacks that must be provided.
 */
object NoOpRunnable : a {
    override fun run() = Unit
}
