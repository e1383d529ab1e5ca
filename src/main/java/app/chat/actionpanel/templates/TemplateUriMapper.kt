package app.chat.actionpanel.templates

import android.net.Uri

import app.util.UriUtils
import java.net.URI

// Every change notification maps to the same value, whatever Uri it carries.
object TemplateUriMapper: io.reactivex.rxjava3.functions.Function<Uri, URI> {
    /**
     * Collapsing every Uri to one value means all changes look identical to whatever consumes
     * them.
     */
    override fun apply(uri: Uri): URI = UriUtils.anyUri
}
