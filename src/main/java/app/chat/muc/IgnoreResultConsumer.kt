/*
 * Rx consumer that discards an Int result; it holds no state, so one shared instance is used.
 */
package app.chat.muc

import io.reactivex.rxjava3.functions.Consumer

internal class IgnoreResultConsumer : Consumer<Int> {
    override fun accept(integer: Int) {
        // The result is not needed.
    }

    companion object {
        val INSTANCE = IgnoreResultConsumer()
    }
}
