package app.actionpanel

import q1.a.h.e.f

object StateIgnoringConsumer : f<Any> {
    /**
     * Emitted items are ignored; only errors are handled, elsewhere.
     */
    override fun accept(s: Any) {
    }
}
