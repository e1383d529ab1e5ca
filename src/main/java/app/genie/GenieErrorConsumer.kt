/*
 * Logs a failed genie dial under the "GenieMenuPresenter" tag; the Throwable may be null.
 */
package app.genie

import io.reactivex.rxjava3.functions.Consumer

internal class GenieErrorConsumer(private val presenter: GeniePresenterImpl) : Consumer<Throwable> {

  override fun accept(exception: Throwable?) {
    presenter.log.error("GenieMenuPresenter", "Error", exception)
  }
}
