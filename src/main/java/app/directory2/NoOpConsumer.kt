/*
 * Rx consumer that does nothing with its value beyond a checked cast to a nullable Conversation; a
 * shared instance is exposed.
 */
package app.directory2

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Consumer

internal class NoOpConsumer<T> : Consumer<T> {
  override fun accept(t: T) {
    // no-op
    t as Conversation?
  }

  companion object {
    val instance = NoOpConsumer<Any?>()
  }
}
