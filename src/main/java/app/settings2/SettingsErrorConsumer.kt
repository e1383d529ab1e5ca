/*
 * Reports a failed settings run by ending the CLIENT_SETTINGS trace with an error; the throwable
 * itself is not passed on.
 */
package app.settings2

import app.presenter.TraceErrorType
import app.presenter.TraceEvent
import io.reactivex.rxjava3.functions.Consumer

class SettingsErrorConsumer<T>(private val processor: SettingsProcessor) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        processor.performanceMonitor.finishWithError(
            TraceEvent.CLIENT_SETTINGS,
            TraceErrorType.ERROR,
            "Error processing settings"
        )
    }
}
