/*
 * Logs an error from an Rx stream through the callback's subject updater logger, under the
 * MucMessagingService tag.
 */
package app.chat.muc

import io.reactivex.rxjava3.functions.Consumer

internal class ErrorLoggingConsumer constructor(val callback: MucJoinCallback) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        callback.mucSubjectUpdater.log.error("MucMessagingService", "Error", e)
    }
}
