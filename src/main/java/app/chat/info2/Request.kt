package app.chat.info2

/**
 * The state of a load for the chat info screen: still loading, loaded with its data, or failed
 * with the error.
 */
sealed class Request<out T> {
    class Loading<T> : Request<T>()

    data class Success<T>(val data: T) : Request<T>()

    data class Error<T>(val throwable: Throwable) : Request<T>()
}
