/*
 * A three-state wrapper: loading, success with data, or error with its Throwable.
 */
package app.chat.info2

sealed class Result<out T> {
    class Loading<T> : Result<T>()
    data class Success<T>(val data: T) : Result<T>()
    data class Error<T>(val throwable: Throwable) : Result<T>()
}
