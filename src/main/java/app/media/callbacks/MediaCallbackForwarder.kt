/*
 * Relays one download's outcome: an error or a success drains all callbacks pending under its key
 * in the registry and passes each the same exception or media.
 */
package app.media.callbacks

import app.media.cache.Media
import app.media.callback.MediaCallback
import com.syvario.uc.service.media.exception.MediaException

class MediaCallbackForwarder(
        private val registry: MediaCallbackRegistry,
        private val key: MediaKey
) : MediaCallback {
    override fun onError(mediaException: MediaException) {
        MediaCallbackRegistry.drainCallbacks(registry, key, MediaErrorNotifier(mediaException))
    }

    override fun onSuccess(media: Media) {
        MediaCallbackRegistry.drainCallbacks(registry, key, MediaSuccessNotifier(media))
    }
}
