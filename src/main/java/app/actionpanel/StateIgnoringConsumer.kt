/*
 * Discards every value; in the fragment, doOnNext has already applied each model.
 */
package app.actionpanel

import io.reactivex.rxjava3.functions.Consumer

object StateIgnoringConsumer : Consumer<Any> {
    override fun accept(s: Any) {
    }
}
