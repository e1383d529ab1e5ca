/*
 * Logs each accepted Throwable as an error, using the fixed tag and message.
 */
package app.log

import io.reactivex.rxjava3.functions.Consumer

class ErrorLogConsumer<T>(private val logger : Logger2, private val tag : String, private val message : String) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        logger.error(tag, message, t)
    }

}
