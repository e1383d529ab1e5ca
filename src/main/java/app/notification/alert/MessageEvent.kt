/*
 * Event carrying a message's id, with data-class value equality.
 */
package app.notification.alert

data class MessageEvent(val messageId: Int) : Event()
