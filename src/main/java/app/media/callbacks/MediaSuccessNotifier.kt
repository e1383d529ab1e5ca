/*
 * Passes a fixed Media to each callback's onSuccess; arguments must be MediaCallback instances.
 */
package app.media.callbacks

import app.media.cache.Media
import app.media.callback.MediaCallback

class MediaSuccessNotifier(
        private val media: Media
) : b.f.a.a<Any> {
    override fun accept(r: Any) {
        val callback = r as MediaCallback
        callback.onSuccess(media)
    }
}
