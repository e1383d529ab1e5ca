/*
 * Logs each stream error through the status bar's logger, under the CallStatusBar tag.
 */
package app.callstatus

import io.reactivex.rxjava3.functions.Consumer

class ErrorLogConsumer2(val statusBar: CallStatusBar) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        statusBar.log.error("CallStatusBar", "Error", throwable)
    }
}
