package app.actionpanel

import app.util.sentinel
import q1.a.h.e.f

/**
 * Used for side-effecty observables that don't return meaningful values.
 */
object ResultIgnoringConsumer : f<Any> {
    /**
     * Values are ignored; only the side effects of the stream matter.
     */
    override fun accept(s: Any) {
        sentinel
    }
}
