/*
 * Joined-chat step: once the event's Single succeeds, it refreshes the last known occupants for
 * that event's conversation id and passes the event on unchanged.
 */
package app.chat.joined

import app.ui.occupants.LastKnownOccupantsUpdater
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

internal class LastKnownOccupantsUpdateStep(
        private val lastKnownOccupantsUpdater: LastKnownOccupantsUpdater
) : ChatDeliveryHandler {
    override fun apply(single: Single<JoinedChatEvent>): SingleSource<JoinedChatEvent> = single.doOnSuccess {
            lastKnownOccupantsUpdater.updateOccupants(it.conversation.idAsString)
        }
}
