package b.a.a.k.unitselect

import io.reactivex.rxjava3.functions.Consumer

internal class UnitChangeServiceErrorConsumer(
    private val service: ChangeUnitDependencies) : Consumer<Throwable>
{
  /**
   * Only logs; the result is never completed on a transport error.
   */
  override fun accept(t: Throwable)
  {
    service.logger.error("ChangeUnitService", "Error", t)
  }
}
