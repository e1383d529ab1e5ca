package app.conversation

internal class ConversationDeleteErrorLogger(private val conversationRepository: ConversationRepository) : q1.a.h.e.f<Throwable?> {
    override fun accept(throwable: Throwable?) {
        // The throwable is not logged, only a fixed message.
        conversationRepository.log.error("ConversationRepository", "Failed to delete conversations")
    }
}
