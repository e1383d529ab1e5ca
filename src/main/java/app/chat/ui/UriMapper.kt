package app.chat.ui

import android.net.Uri
import app.util.UriUtils

/**
 * Maps every change URI to the same URI, so any change counts as one trigger.
 */
internal object UriMapper : io.reactivex.rxjava3.functions.Function<Uri, Uri> {

    override fun apply(uri: Uri): Uri {
        return UriUtils.anyUri
    }

}
