/*
 * Error consumer for the cleanup stream that logs each throwable through the cleanup task's logger
 * under its tag.
 */
package app.conversation

internal class CleanupErrorLogger(private val cleanupTask: ConversationCleanupTask) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable?) {
        cleanupTask.log.error("ConversationCleanupTask", "Error", throwable)
    }
}
