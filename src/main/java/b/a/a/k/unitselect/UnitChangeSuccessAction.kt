/*
 * Runs when a unit change Completable completes. It logs the facility and unit names under the
 * presenter TAG, with the logger reached through UnitChangeFunction.
 */
package b.a.a.k.unitselect

import app.engage.facility.Facility
import app.engage.facility.Unit
import io.reactivex.rxjava3.functions.Action

internal class UnitChangeSuccessAction(
    private val changeUnitRoot: UnitChangeFunction,
    private val facility: Facility,
    private val unit: Unit) : Action
{
  override fun run()
  {
    changeUnitRoot.service.presenter.logger.info(UnitSelectPresenter.TAG, "Unit successfully set to ${facility.name}, ${unit.name}")
  }
}
