/*
 * Genie button contract: handling selection, and starting state observation with a caller-owned
 * Disposable.
 */
package app.genie

import io.reactivex.rxjava3.disposables.Disposable

interface GeniePresenter {
  fun onGenieSelected(select: Boolean)
  fun observeGenieState(): Disposable
}
