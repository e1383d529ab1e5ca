package app.ui.common

import android.content.Context
import android.widget.Toast
import app.log.Logger2
import app.log.Slf4jLogger
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows long toasts from any thread by moving the call onto the main thread.
 */
open class ToastNotifier(private val context: Context) {

    open fun showToastResource(resId: Int) {
        Single.just(resId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ Toast.makeText(context, it, Toast.LENGTH_LONG).show() }, ToastErrorLogger.instance)
    }

    open fun showToast(text: String) {
        Single.just(text)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ Toast.makeText(context, it, Toast.LENGTH_LONG).show() }, ErrorLogger.instance)
    }

    /**
     * Logs a stream error, setting up the shared logger first if none exists yet.
     */
    class ErrorLogger<T> private constructor() : Consumer<T> {

        override fun accept(t: T) {
            // Before the application exists, a default logger is installed and kept for later
            // calls.
            if (Logger2.instance == null) {
                val app = CoreApplication.instance
                if (app == null) {
                    val logger = Slf4jLogger()
                    Logger2.instance = logger
                    logger.error("Log", "Unable to access application logger, using default.")
                } else {
                    Logger2.instance = app.component().logger()
                }
            }
            // Fails with a cast error if the value passed in is not a Throwable.
            Logger2.instance!!.error("ToastDialog", "Error", t as Throwable)
        }

        companion object {
            val instance = ErrorLogger<Any>()
        }
    }

    /**
     * Same logging as ErrorLogger, used for resource toasts.
     */
    class ToastErrorLogger<T> private constructor() : Consumer<T> {

        override fun accept(t: T) {
            if (Logger2.instance == null) {
                val app = CoreApplication.instance
                if (app == null) {
                    val logger = Slf4jLogger()
                    Logger2.instance = logger
                    logger.error("Log", "Unable to access application logger, using default.")
                } else {
                    Logger2.instance = app.component().logger()
                }
            }
            Logger2.instance!!.error("ToastDialog", "Error", t as Throwable)
        }
        companion object {
            val instance = ToastErrorLogger<Any>()
        }
    }
}
