/*
 * Maps any media Uri, including null, to Unit.
 */
package app.chat.data

import android.net.Uri
import io.reactivex.rxjava3.functions.Function

object MediaUriMapper : Function<Uri?, Any> {
    override fun apply(uri: Uri?): Any {
        return Unit
    }
}
