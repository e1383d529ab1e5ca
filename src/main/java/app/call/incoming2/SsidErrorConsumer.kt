/*
 * Rx consumer that casts each received value to Throwable and logs it through the allowed list's
 * logger; it does nothing else.
 */
package app.call.incoming2

import io.reactivex.rxjava3.functions.Consumer

/**
 * Handles errors in SSID state processing.
 */
class SsidErrorConsumer<T>(private val allowedList: SsidAllowedList) : Consumer<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        allowedList.log.error(
                "SsidAllowedListManager",
                "Connection state error in SSID AllowedList",
                throwable
        )
    }
}
