/*
 * Handles a stream error: disposes and clears all the manager's loaders via unsubscribeAll, then
 * logs the Throwable.
 */
package app.voice.call3

import io.reactivex.rxjava3.functions.Consumer

class ContactLoaderErrorHandler<T>(private val manager: ContactLoaderManager) : Consumer<Any> {
    override fun accept(t: Any) {
        val error = t as Throwable
        ContactLoaderManager.unsubscribeAll(manager)
        manager.log.error("CallContactLoaderService", "Error", error)
    }
}
