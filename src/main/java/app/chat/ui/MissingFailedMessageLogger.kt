/*
 * Logs a warning through the callbacks' logger when no failed message was found.
 */
package app.chat.ui

internal class MissingFailedMessageLogger(private val owner : MessageIndexConsumer) : () -> Unit {
    override fun invoke() {
        owner.callbacks.log.warn("ChatFragmentPresenter", "Failed to find failed message to show")
    }
}
