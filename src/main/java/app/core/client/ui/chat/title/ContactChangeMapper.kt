package app.core.client.ui.chat.title

import android.net.Uri
import app.core.client.common.Signal
import io.reactivex.rxjava3.functions.Function

/**
 * Turns a change of the contact tables into a reload signal.
 */
object ContactChangeMapper : Function<Uri, Signal> {
    override fun apply(uri: Uri): Signal = Signal.ANY
}
