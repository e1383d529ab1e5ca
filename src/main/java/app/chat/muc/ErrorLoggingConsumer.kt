package app.chat.muc

import q1.a.h.e.f

/**
 * Logs errors under the "MucMessagingService" tag through the callback's updater logger.
 */
internal class ErrorLoggingConsumer constructor(val callback: MucJoinCallback) : f<Throwable> {
    override fun accept(e: Throwable) {
        callback.mucSubjectUpdater.log.error("MucMessagingService", "Error", e)
    }
}
