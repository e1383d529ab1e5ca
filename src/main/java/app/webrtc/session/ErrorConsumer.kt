/*
 * Logs each received value as a Throwable error via mediaClient's logger.
 */
package app.webrtc.session

class ErrorConsumer<T>(private val mediaClient: MediaClient) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(e: T) {
        mediaClient.logger.e("MediaClient", "Error", e as Throwable)
    }
}
