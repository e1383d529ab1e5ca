package b.a.a.k.unitselect

import io.reactivex.rxjava3.functions.Consumer

internal class UnitChangeServiceErrorConsumer(
    private val service: ChangeUnitDependencies,
    private val resultSubject: io.reactivex.rxjava3.subjects.PublishSubject<Boolean>) : Consumer<Throwable>
{
  /**
   * Logs a transport error and fails the result with it.
   */
  override fun accept(t: Throwable)
  {
    service.logger.error("ChangeUnitService", "Error", t)
    resultSubject.onError(t)
  }
}
