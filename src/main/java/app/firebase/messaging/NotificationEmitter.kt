package app.firebase.messaging

import app.push.PushNotificationSignalBody
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Cancellable

/**
 * Registers a listener with the FirebaseMessageHandler listeners that pushes each new
 * PushNotificationSignalBody to the downstream emitter, and removes it again on cancellation.
 */
class NotificationEmitter<in T>(private val handler: FirebaseMessageHandler) :
    ObservableOnSubscribe<PushNotificationSignalBody> {
    /**
     * Each subscription adds its own callback, so two subscribers mean two listeners and both
     * receive every body.
     */
    override fun subscribe(emitter: ObservableEmitter<PushNotificationSignalBody>) {
        val callback: (PushNotificationSignalBody) -> Unit = {
            emitter.onNext(it)
        }

        handler.listeners.addListener(callback)

        // Removing the exact callback instance on cancel stops further bodies going to a cancelled
        // emitter.
        emitter.setCancellable(object : Cancellable {
            override fun cancel() {
                handler.listeners.removeListener(callback)
            }
        })
    }
}
