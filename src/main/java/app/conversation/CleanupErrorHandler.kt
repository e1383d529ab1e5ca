/*
 * Logs any failure from the cleanup stream through the task's logger.
 */
package app.conversation

import io.reactivex.rxjava3.functions.Consumer
internal class CleanupErrorHandler(private val task: ConversationCleanupTask) : Consumer<Throwable> {

    override fun accept(e: Throwable) = task.log.error("ConversationCleanupTask", "Error", e)
}
