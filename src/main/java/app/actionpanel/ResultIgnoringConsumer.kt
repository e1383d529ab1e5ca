package app.actionpanel

import io.reactivex.rxjava3.functions.Consumer

/**
 * Used for side-effecty observables that don't return meaningful values.
 */
object ResultIgnoringConsumer : Consumer<Any> {
    /**
     * Values are ignored; only the side effects of the stream matter.
     */
    override fun accept(s: Any) {
        Unit
    }
}
