package app.chat.info

import q1.a.h.e.f

/**
 * Errors are dropped; the cast fails on a value that is not a Throwable.
 */
object ErrorIgnoringConsumer : f<Any> {

  override fun accept(throwable: Any?) {
    throwable as Throwable // errors are ignored
  }
}
