package app.core.client.ui.chat.title

import android.net.Uri
import app.core.client.common.Signal
import io.reactivex.rxjava3.functions.Function

/**
 * Turns a change of the conversation's row or of a watched table into a reload signal.
 */
object ConversationChangeMapper : Function<Uri, Signal> {
    override fun apply(uri: Uri): Signal = Signal.ANY
}
