package app.conversation

import q1.a.h.e.f

internal class CleanupErrorHandler<T : Any>(private val task: ConversationCleanupTask) : f<Throwable> {

    /**
     * Logs the throwable with its stack trace under the cleanup task's tag.
     */
    override fun accept(e: Throwable) = task.log.error("ConversationCleanupTask", "Error", e)
}
