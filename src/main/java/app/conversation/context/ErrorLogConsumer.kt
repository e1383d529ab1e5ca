/*
 * Logs each received Throwable, with its message, under the ConversationContextFragment tag.
 */
package app.conversation.context

internal class ErrorLogConsumer<T : Any>(private val fragment: ConversationContextFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
  override fun accept(t: T) {
    // Non-Throwable items fail this cast.
    val error = t as Throwable
    app.log.Logger2.instance.error("ConversationContextFragment", error.message, error)
  }

}
