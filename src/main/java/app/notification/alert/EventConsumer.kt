/*
 * Calls each listener it is given with its one stored event.
 */
package app.notification.alert

class EventConsumer<T>(private val event: Event) : b.f.a.a<T> {

    override fun accept(t: T) {
        (t as (Event) -> Unit).invoke(event)
    }
}
