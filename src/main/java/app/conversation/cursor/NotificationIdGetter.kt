/*
 * Extracts a notification's id as a plain function object, usable as a key selector.
 */
package app.conversation.cursor

internal object NotificationIdGetter : (NewMessageNotification) -> Int {
    override fun invoke(o: NewMessageNotification): Int = o.id
}
