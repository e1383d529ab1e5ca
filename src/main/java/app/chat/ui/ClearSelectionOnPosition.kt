/*
 * Scrolls the callbacks' view to a position, then overwrites the callbacks' alertUuid with a fixed
 * value.
 */
package app.chat.ui

import java.util.UUID

internal class ClearSelectionOnPosition(private val owner : MessageIndexConsumer) : (Int) -> Unit {
    override fun invoke(position : Int) {
        owner.callbacks.view.scrollToPosition(position)
        owner.callbacks.alertUuid = b.f.a.e.b_4 as b.f.a.e<UUID>
    }
}
