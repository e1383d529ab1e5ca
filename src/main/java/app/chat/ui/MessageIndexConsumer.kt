/*
 * Lazily finds the first message in the view model matching a UUID and passes its index, mapped by
 * IndexSelector, to ClearSelectionOnPosition. When no message matches, it runs
 * MissingFailedMessageLogger.
 */
package app.chat.ui

import app.util.ifPresentOrElse
import java.util.UUID

class MessageIndexConsumer(
    val callbacks: ChatFragmentPresenter,
    val viewModel: ChatFragmentViewModel
) : b.f.a.a<UUID> {

    override fun accept(uuid: UUID) {
        viewModel.messages.asSequence()
            .withIndex()
            .filter(MessageUuidMatcher(uuid))
            .map(IndexSelector)
            .firstOrNull()
            .ifPresentOrElse(
                ClearSelectionOnPosition(this),
                MissingFailedMessageLogger(this)
            )
    }
}
