/*
 * Logs a failure to update the conversation context through the chat launcher's logger, casting
 * the received value to Throwable.
 */
package app.directory2

internal class ContactClickErrorHandler<T>(
    private val launcher: DirectoryChatLauncher,
    tag: String
) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(throwable: T) {
        launcher.log.error("ChatOnContactClickListener", "Error updating conversation context", throwable as Throwable?)
    }
}
