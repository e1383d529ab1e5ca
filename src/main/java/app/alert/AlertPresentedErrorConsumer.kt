/*
 * Rx consumer that ignores the item it receives and writes one fixed error line to the shared
 * Logger2 instance.
 */
package app.alert

import app.log.Logger2
import io.reactivex.rxjava3.functions.Consumer

class AlertPresentedErrorConsumer<T>(val presenter: AlertDialogPresenter2) : Consumer<T> {
    override fun accept(o: T) {
        Logger2.instance.error("AlertDialogPresenter", "Error while logging Alert Presented log.")
    }
}
