/*
 * Rx consumer that ignores the item it receives and logs an AlertPresented analytics event
 * carrying the presenter's conversation id, passed first through the analytics anonymize call.
 */
package app.alert

import app.ui.Analytics
import app.ui.AnalyticsEvent
import app.ui.AnalyticsEventType
import io.reactivex.rxjava3.functions.Consumer

class AlertPresentedConsumer<T>(val presenter: AlertDialogPresenter2) : Consumer<T> {
    override fun accept(o: T) {
        presenter.analytics.logEvent(AnalyticsEvent("AlertPresented", AnalyticsEventType.SOMETHING_CHANGED, false, presenter.analytics.anonymize(presenter.arguments.conversationId)))
    }
}
