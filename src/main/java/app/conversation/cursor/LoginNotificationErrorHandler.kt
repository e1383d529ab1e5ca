/*
 * Logs a fixed error message under the NotificationTask tag when the login notification stream
 * fails.
 */
package app.conversation.cursor

import io.reactivex.rxjava3.functions.Consumer
internal class LoginNotificationErrorHandler(val parent: NotificationEventMapper) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        parent.owner.log.error("NotificationTask", "Error while login notification.")
    }
}
