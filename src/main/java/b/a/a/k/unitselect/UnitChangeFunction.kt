/*
 * Starts one unit change for a facility and unit pair and returns a Completable for its outcome. A
 * UnitChangeRequestCallable is handed to xmppConnection.F on the io scheduler. The emitted IQ goes
 * to UnitChangeResultConsumer and any error goes to UnitChangeServiceErrorConsumer, and both
 * report into one PublishSubject. ModelProvider builds the returned Completable from that subject,
 * and success or failure is then logged under the presenter TAG.
 */
package b.a.a.k.unitselect

import app.engage.facility.Facility
import app.engage.facility.Unit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

internal class UnitChangeFunction(val service: UnitChangeRequestMapper) : BiFunction<Facility, Unit, Completable>
{
  override fun apply(facility: Facility, unit: Unit) : Completable
  {
    // This local shadows the constructor's service with the presenter's ChangeUnitDependencies.
    // The error consumer below still reaches the field through this.
    val service = service.presenter.service
    service.logger.info("ChangeUnitService", "Setting unit to ${facility.name}, ${unit.name}")

    val result = io.reactivex.rxjava3.subjects.PublishSubject.create<Boolean>()

    // The subscription happens inside apply, so the call starts even if the returned Completable
    // is never subscribed.
    service.xmppConnection
        .F(UnitChangeRequestCallable(service, unit.name, facility.name), org.jivesoftware.smack.packet.IQ::class.java)
        .subscribeOn(Schedulers.io())
        .subscribe(UnitChangeResultConsumer(service, result, facility.name, unit.name), UnitChangeServiceErrorConsumer(service, result))

    return Completable.defer(ModelProvider(result))
        .doOnComplete(UnitChangeSuccessAction(this, facility, unit))
        .doOnError(UnitChangeErrorConsumer(this))
  }
}
