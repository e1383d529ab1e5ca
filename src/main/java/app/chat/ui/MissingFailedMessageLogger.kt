package app.chat.ui

private class MissingFailedMessageLogger(private val owner : MessageIndexConsumer) : () -> Unit {
    override fun invoke() {
        owner.callbacks.log.warn("ChatFragmentPresenter", "Failed to find failed message to show")
    }
}
