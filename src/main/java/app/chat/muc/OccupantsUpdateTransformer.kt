/*
 * Adds a side effect to a Single of Conversation. After a successful emission it refreshes the
 * last-known occupants for that conversation's id and passes the conversation on unchanged. An
 * error skips the refresh.
 */
package app.chat.muc

import app.alerts.Conversation
import app.ui.occupants.LastKnownOccupantsUpdater
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

internal open class OccupantsUpdateTransformer(private val lastKnownOccupantsUpdater: LastKnownOccupantsUpdater) : SingleTransformer<Conversation, Conversation> {
    override fun apply(single: Single<Conversation>): SingleSource<Conversation> {
        return single.doOnSuccess { conversation ->
            lastKnownOccupantsUpdater.updateOccupants(conversation.idAsString)
        }
    }
}
