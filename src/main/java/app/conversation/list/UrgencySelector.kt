package app.conversation.list

import app.alerts.Alert.Priority as Urgency

/**
 * Selects the row's urgency so compareDescending can rank higher urgency first; instance avoids a
 * new selector per compare.
 */
class UrgencySelector : (ConversationListQueryRow) -> Urgency {
    override operator fun invoke(row: ConversationListQueryRow): Urgency {
        return row.priority
    }

    companion object {
        val instance = UrgencySelector()
    }
}
