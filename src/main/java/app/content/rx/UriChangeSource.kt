/*
 * Supplies a Flowable of the changed URIs for the given content URIs.
 */
package app.content.rx

import android.net.Uri
import io.reactivex.rxjava3.core.Flowable

interface UriChangeSource {

    fun observe(vararg uris: Uri?) : Flowable<Uri>
}
