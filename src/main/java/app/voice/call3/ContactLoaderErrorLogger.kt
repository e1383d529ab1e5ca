/*
 * Logs a received Throwable under the ContactLoader tag; any other item fails the cast.
 */
package app.voice.call3

import io.reactivex.rxjava3.functions.Consumer

class ContactLoaderErrorLogger<T>(private val contactLoader: ContactLoader) : Consumer<Any> {
    override fun accept(t: Any) {
        contactLoader.log.error("ContactLoader", "Error", t as Throwable)
    }
}
