/*
 * Ignores the trigger item and builds a Picasso request on the subscribing thread. It starts the
 * load on the main thread and delivers the bitmap on the io scheduler. A failed load gives an
 * empty Maybe, so the resulting Observable completes with no items.
 */
package app.conversation.cursor

import android.graphics.Bitmap
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URI

class ImageMaybeMapper(
    private val loader: NotificationImageLoader,
    private val uri: URI
) : Function<Any, Observable<Bitmap>> {

    override fun apply(item: Any): Observable<Bitmap> {
        return Maybe.fromCallable(PicassoRequestCallable(loader, uri))
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(RequestToSingleMapper(loader))
            .observeOn(Schedulers.io()).toObservable()
    }
}
