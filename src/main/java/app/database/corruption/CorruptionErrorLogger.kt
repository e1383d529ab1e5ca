package app.database.corruption

import app.log.Logger2
import io.reactivex.rxjava3.functions.Consumer

object CorruptionErrorLogger : Consumer<Throwable> {
    /**
     * Logs through the shared logger, which prefers the application's logger and falls back to a
     * plain Slf4j logger when no application instance exists yet.
     */
    override fun accept(e: Throwable) {
        Logger2.instance.error(TAG, "Error", e)
    }

    private const val TAG = "CorruptionHandlerUI"
}
