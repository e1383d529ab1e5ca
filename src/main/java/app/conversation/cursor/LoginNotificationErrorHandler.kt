package app.conversation.cursor

import q1.a.h.e.f

internal class LoginNotificationErrorHandler(val parent: NotificationEventMapper) : f<Throwable> {
    /**
     * The throwable is not logged, only a fixed message.
     */
    override fun accept(t: Throwable) {
        parent.owner.outer.logger.error("NotificationTask", "Error while login notification.")
    }
}
