package app.ui.common

import android.content.Context
import android.widget.Toast
import app.log.Logger2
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
     * Logs a stream error through the shared logger.
     */
    class ErrorLogger<T> private constructor() : Consumer<T> {

        override fun accept(t: T) {
            // Before the application exists, the shared logger is a default one.
            // Fails with a cast error if the value passed in is not a Throwable.
            Logger2.instance.error("ToastDialog", "Error", t as Throwable)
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
            Logger2.instance.error("ToastDialog", "Error", t as Throwable)
        }
        companion object {
            val instance = ToastErrorLogger<Any>()
        }
    }
}
