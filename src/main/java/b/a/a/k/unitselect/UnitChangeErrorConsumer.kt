/*
 * Logs a failed unit change under the presenter's TAG. It reaches the logger through
 * UnitChangeFunction, then its UnitChangeRequestMapper, then the presenter.
 */
package b.a.a.k.unitselect

import io.reactivex.rxjava3.functions.Consumer

internal class UnitChangeErrorConsumer(
    private val changeUnitRoot: UnitChangeFunction) : Consumer<Throwable>
{
  override fun accept(t: Throwable)
  {
    changeUnitRoot.service.presenter.logger.error(UnitSelectPresenter.TAG, "Error while setting unit", t)
  }
}
