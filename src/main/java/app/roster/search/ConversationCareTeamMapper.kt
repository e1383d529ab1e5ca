package app.roster.search

import app.alerts.CareTeamEntry
import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Function

/**
 * The care team of a conversation's alert; a conversation without an alert has none.
 */
class ConversationCareTeamMapper(private val repository: RosterSearchRepository) : Function<Conversation, List<CareTeamEntry>> {

    override fun apply(conversation: Conversation): List<CareTeamEntry> =
            if (conversation.hasAlert())
                CareTeamEntry.getCareTeamEntries(repository.careTeamRepository.databaseHelper, conversation.alert.idAsString)
            else
                emptyList()
}
