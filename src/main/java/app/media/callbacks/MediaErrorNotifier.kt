/*
 * Delivers a fixed MediaException to each callback it is given; a non-MediaCallback argument fails
 * the cast.
 */
package app.media.callbacks

import app.media.callback.MediaCallback
import com.syvario.uc.service.media.exception.MediaException

class MediaErrorNotifier(
        private val mediaException: MediaException
) : b.f.a.a<Any> {
    override fun accept(r: Any) {
        val callback = r as MediaCallback
        callback.onError(mediaException)
    }
}
