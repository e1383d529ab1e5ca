/*
 * Takes a loaded occupant list and runs a refresh task through the updater's transaction,
 * replacing that conversation's stored occupants.
 */
package app.ui.occupants

import io.reactivex.rxjava3.functions.Consumer

internal class OccupantsRefreshConsumer(
        val updater: LastKnownOccupantsUpdater,
        val conversationId: String
) : Consumer<List<LastKnownOccupantEntity>> {
    override fun accept(items: List<LastKnownOccupantEntity>) {
        updater.transaction.execute(OccupantsRefreshTask(this, items))
    }
}
