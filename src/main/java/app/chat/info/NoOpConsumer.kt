package app.chat.info

import app.chat.util.sentinel

/**
 * Handler that discards every value, for places that need a handler but take no action.
 */
class NoOpConsumer<T> : ActionHandler<T> {

  override fun handle(value: T) {
    sentinel
  }
}
