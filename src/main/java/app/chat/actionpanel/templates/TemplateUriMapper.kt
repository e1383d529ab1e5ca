package app.chat.actionpanel.templates

import android.net.Uri

import app.util.UriUtils

// Every change notification maps to the same value, whatever Uri it carries.
object TemplateUriMapper: io.reactivex.rxjava3.functions.Function<Uri, Uri> {
    /**
     * Collapsing every Uri to one value means all changes look identical to whatever consumes
     * them.
     */
    override fun apply(uri: Uri): Uri = UriUtils.anyUri
}
