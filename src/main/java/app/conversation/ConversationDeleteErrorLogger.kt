/*
 * Logs a fixed failure message when deleting conversations fails; the throwable is neither logged
 * nor rethrown.
 */
package app.conversation

internal class ConversationDeleteErrorLogger(private val conversationRepository: ConversationRepository) : io.reactivex.rxjava3.functions.Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        conversationRepository.log.error("ConversationRepository", "Failed to delete conversations")
    }
}
