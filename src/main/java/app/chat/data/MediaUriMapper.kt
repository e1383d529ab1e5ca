package app.chat.data

import android.net.Uri
import app.util.sentinel
import q1.a.h.e.n

/**
 * Every uri, null included, maps to the same sentinel value.
 */
object MediaUriMapper : n<Uri?, Any> {
    override fun apply(uri: Uri?): Any {
        return sentinel
    }
}
