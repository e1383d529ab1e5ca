/*
 * Writes each timer string it receives into the status bar's return button text.
 */
package app.callstatus

import io.reactivex.rxjava3.functions.Consumer

class StatusTextConsumer(val statusBar: CallStatusBar) : Consumer<String> {
    override fun accept(timerText: String) {
        statusBar.setButtonText(timerText)
    }
}
