/*
 * Swallows stream errors, and the cast throws for any value that is not a Throwable.
 */
package app.chat.info

import io.reactivex.rxjava3.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Any> {

  override fun accept(throwable: Any) {
    throwable as Throwable // errors are ignored
  }
}
