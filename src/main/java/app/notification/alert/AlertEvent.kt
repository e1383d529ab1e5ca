/*
 * Event carrying an alert's id, with data-class value equality.
 */
package app.notification.alert

data class AlertEvent(val alertId: Int) : Event()
