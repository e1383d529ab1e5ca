/*
 * Action handler that accepts any value and does nothing with it.
 */
package app.chat.info


class NoOpConsumer<T> : ActionHandler<T> {

  override fun handle(value: T) {
    Unit
  }
}
