/*
 * RxJava consumer that casts each value to Throwable and debug-logs it through the presenter's
 * log.
 */
package app.directory3

import io.reactivex.rxjava3.functions.Consumer

class ErrorLogger<T>(val presenter: DirectoryPresenter) : Consumer<T> {
  override fun accept(t: T) {
    presenter.log.debug("DirectoryPresenter", "Error loading items", t as Throwable)
  }
}
