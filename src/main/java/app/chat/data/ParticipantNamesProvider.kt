package app.chat.data

/**
 * Formats a list of participants into a comma separated list
 */
class ParticipantNamesProvider(val participants: List<ConversationMessageRepository.MessageRow>) : () -> String {

    /**
     * @suppress
     * @return the participants' names, comma separated
     */
    override fun invoke(): String = participants.joinToString(separator = ", ", transform = ParticipantNameFormatter)
}
