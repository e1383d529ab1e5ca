package app.database.corruption

import app.log.Logger2
import app.log.Slf4jLogger
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.functions.Consumer

object CorruptionErrorLogger : Consumer<Throwable> {
    /**
     * Installs a logger on first use, preferring the application's logger and falling back to a
     * plain Slf4j logger when no application instance exists yet.
     */
    override fun accept(e: Throwable) {
        if (Logger2.instance == null) {
            val application = CoreApplication.instance
            if (application == null) {
                val logger = Slf4jLogger()
                Logger2.instance = logger
                logger.error("Log", "Unable to access application logger, using default.")
            } else {
                Logger2.instance = application.component().logger()
            }
        }
        // Non-null here because both branches above assign an instance when none was set.
        Logger2.instance!!.error(TAG, "Error", e)
    }

    private const val TAG = "CorruptionHandlerUI"
}
