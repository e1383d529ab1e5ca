package app.chat.muc

import q1.a.h.e.Consumer

/**
 * Discards the count returned by createMessageOnce; only errors are handled.
 */
object IntegerResultIgnorer : Consumer<Int> {

    override fun accept(t: Int?) {
        // ignore
    }

}
