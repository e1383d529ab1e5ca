package app.log

import com.syvario.uc.core.app.CoreApplication

/**
 * Common logging API; instance is created lazily and cached.
 */
abstract class Logger2 {
    abstract fun debug(tag: String?, message: String?, exception: Throwable?)
    abstract fun warn(tag: String?, message: String?, exception: Throwable?)
    abstract fun info(tag: String?, message: String?)
    abstract fun error(tag: String?, message: String?, exception: Throwable?)
    abstract fun debug(tag: String?, message: String?)
    abstract fun error(tag: String?, message: String?)
    abstract val level: Int
    abstract fun info(tag: String?, message: String?, exception: Throwable?)
    abstract var isVerbose: Boolean
    abstract fun verbose(tag: String?, message: String?)
    abstract fun warn(tag: String?, message: String?)

    /** Logs a failure with its exception (the directory dialog calls it); an error unless a logger writes it otherwise. */
    open fun e(tag: String?, message: String?, exception: Throwable?) = error(tag, message, exception)

    companion object {
        private var currentInstance: Logger2? = null

        @JvmStatic
        var instance: Logger2
            /** Sets the logger that later calls get (a screen that starts before the application graph sets its own). */
            set(value) { currentInstance = value }
            get() {
                // The check is not synchronized, so concurrent first calls may each build an
                // instance.
                if (currentInstance == null) {
                    val appContext = CoreApplication.instance
                    // Without an application instance or its logger it falls back to Slf4jLogger
                    // and caches it, so the app logger is never picked up later.
                    if (appContext?.logger == null) {
                        val logger = Slf4jLogger()
                        currentInstance = logger
                        logger.error("Log", "Unable to access application logger, using default.")
                    } else {
                        currentInstance = appContext.logger
                    }
                }
                return currentInstance!!
            }
    }

}
