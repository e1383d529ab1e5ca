package app.connection

import app.log.Logger2
import app.log.Slf4jLogger
import com.syvario.uc.core.app.CoreApplication

object ConnectionErrorLogger : io.reactivex.rxjava3.functions.Consumer<Throwable> {

    /**
     * Creates the shared logger on first use if none has been set yet.
     */
    override fun accept(t: Throwable) {
        if (Logger2.instance == null) {

            val application = CoreApplication.instance
            // Without an application instance, fall back to a default logger and note the
            // fallback.
            if (application == null) {
                val defaultLogger = Slf4jLogger()
                Logger2.instance = defaultLogger
                defaultLogger.error("Log", "Unable to access application logger, using default.")
            } else {
                Logger2.instance = application.appComponent().log()
            }
        }
        Logger2.instance!!.error("ConnectionTaskManager", "Error", t)
    }

}
