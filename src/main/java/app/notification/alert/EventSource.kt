/*
 * On each subscription, adds a listener to the handler's listener set that forwards every later
 * event to that subscriber.
 */
package app.notification.alert

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class EventSource<T>(private val handler: NotificationRemovalHandler) :
    ObservableOnSubscribe<Event> {
    override fun subscribe(emitter: ObservableEmitter<Event>) {
        handler.listeners.addListener { id -> emitter.onNext(id) }
    }
}
