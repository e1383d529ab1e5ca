/*
 * Logs a warning when the DND policy check fails and otherwise ignores the error.
 */
package app.notify

import io.reactivex.rxjava3.functions.Consumer

class DndCheckErrorHandler(private val checker: SystemServices) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        checker.log.warn("PermissionRequest", "Unable to check DND Policy")
    }
}
