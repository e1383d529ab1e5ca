package app.ui.occupants

/**
 * Replaces the stored occupants of the owner's conversation with the given items.
 */
internal class OccupantsRefreshTask(
        private val owner: OccupantsRefreshConsumer,
        private val items: List<LastKnownOccupantEntity>
) : Runnable {
    /**
     * Same delete-then-insert order as the replace task; an empty list leaves no stored occupants.
     */
    override fun run() {
        owner
                .updater.lastKnownOccupantRepository
                .deleteByConversation(owner.conversationId)
        items.forEach {
            owner
                    .updater
                    .lastKnownOccupantRepository
                    .saveOccupant(it)
        }
    }
}
