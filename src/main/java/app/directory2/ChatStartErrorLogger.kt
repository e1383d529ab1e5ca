/*
 * Rx consumer that logs a failed chat start at debug level, casting its input to Throwable.
 */
package app.directory2

import io.reactivex.rxjava3.functions.Consumer

internal class ChatStartErrorLogger<T>(
  private val presenter: DirectoryChatLauncher,
) : Consumer<T> {
  override fun accept(t: T) {
    presenter.log.debug("ChatOnContactClickListener", "Error starting chat", t as Throwable)
  }
}
