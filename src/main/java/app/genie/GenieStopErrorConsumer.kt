/*
 * Logs failures while stopping genie under the "SyvarioGeniePresenter" tag; the Throwable may be
 * null and is passed on as is.
 */
package app.genie

import io.reactivex.rxjava3.functions.Consumer

internal class GenieStopErrorConsumer(private val presenter: GeniePresenter2) : Consumer<Throwable> {
  override fun accept(exception: Throwable?) {
    presenter.log.error("SyvarioGeniePresenter", "Error Stopping Genie", exception)
  }
}
