package app.actionpanel

import q1.a.h.b.s
import q1.a.h.e.n

object ObservableFlatMapper : n<Any, Any> {
    override fun apply(s: Any): Any {
        // each error is mapped to a delayed signal so that the source is subscribed again
        return (s as s).E(
            RetryAfterDelayFunction,
            false,
            Int.MAX_VALUE
        )
    }
}
