/*
 * When run, replaces a conversation's stored occupants with the given list; the updater passes it
 * to Transaction.execute.
 */
package app.ui.occupants

internal class OccupantsReplaceTask(
        private val parent: LastKnownOccupantsUpdater,
        private val conversationId: String,
        private val items: List<LastKnownOccupantEntity>
) : Runnable {
    override fun run() {
        // Deleting first means an empty list leaves the conversation with no stored occupants.
        parent.lastKnownOccupantRepository.deleteByConversation(conversationId)
        for (item in items) {
            parent.lastKnownOccupantRepository.saveOccupant(item)
        }
    }
}
