package app.webrtc.session

/** Consumer that logs the errors it receives under the MediaClient tag. */
internal class ErrorLogger<T>(private val client: MediaClient) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(error: T) {
        client.logger.exception("MediaClient", "Error", error as Throwable)
    }

}
