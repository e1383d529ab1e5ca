package app.chat.muc

import q1.a.h.e.f

/**
 * Shared no-op consumer for integer results that callers drop.
 */
internal class IgnoreResultConsumer : f<Int> {
    override fun accept(integer: Int) {
        // The result is not needed.
    }

    companion object {
        val INSTANCE = IgnoreResultConsumer()
    }
}
