/*
 * Presenter for picking a facility and unit. model passes a UnitsQuery to xmppConnection.F and
 * emits a ChangeUnitModel each time the connection or the choices change. A second stream sends a
 * change request for each new facility and unit pair. selectUnit pushes picks into two
 * BehaviorSubjects that both streams read, so picks have no effect beyond analytics unless model
 * is subscribed.
 */
package b.a.a.k.unitselect

import app.connectivity.ConnectionStateSource
import app.engage.facility.Facility
import app.engage.facility.ToggleItem
import app.engage.facility.Unit
import app.engage.facility.UnitsQuery
import app.log.Logger2
import app.ui.Analytics
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.Callable

class UnitSelectPresenter(
  internal val logger: Logger2,
  internal val service: ChangeUnitDependencies,
  internal val connectionStatusService: ConnectionStateSource,
  private val analytics: Analytics
) : ChangeUnitPresenter {
  /**
   * Both subjects start from b.f.a.e.b_4 and replay their latest value to new subscribers, which
   * lets combineLatest emit before any pick.
   */
  internal val facilitiesSubject: Subject<b.f.a.e<Facility>> = BehaviorSubject.createDefault<b.f.a.e<Facility>>(b.f.a.e.b_4)
  internal val unitSubject: Subject<b.f.a.e<Unit>> = BehaviorSubject.createDefault<b.f.a.e<Unit>>(b.f.a.e.b_4)

  override fun model(): Observable<ChangeUnitModel> {
    val xmppConnection = service.xmppConnection

    val loadUnits = xmppConnection.F(Callable { UnitsQuery(xmppConnection.serviceName) }, UnitsQuery::class.java)
      .subscribeOn(Schedulers.io())
      .map { it.facilities }

    val facilities = loadUnits.toObservable()
	  val model1 = facilities.doOnNext(SelectedFacilityConsumer(this))
		  .flatMap(FacilitiesToStateMapper(this), false, Int.MAX_VALUE)
    // skip(2) drops the first two unitSubject values this subscription sees. These include the
    // replayed default and the seed pushed by SelectedFacilityConsumer after loading, so only
    // later picks send a change request.
    val model2 = Observable.combineLatest(facilitiesSubject, unitSubject.skip(2), StatePairCombiner())
	    .flatMapCompletable(UnitChangeRequestMapper(this))
	    .toObservable<ChangeUnitModel>()

    // merge fails on the first error from either stream, so a failed unit change also ends the
    // model stream.
    return Observable.merge(model1, model2)
  }

  override fun selectUnit(item: ToggleItem) = when(item) {
    is Facility -> {
      // The event is logged only when the picked facility has isEnabled false.
      if (!item.isEnabled) analytics.logEvent("ChangeFacility")

      // unitSubject goes back to b_4 before the facility is pushed. As a result, combineLatest
      // never pairs the new facility with a unit picked under the old one.
      unitSubject.onNext(b.f.a.e.b_4)
      facilitiesSubject.onNext(b.f.a.e.e(item))
    }
    is Unit -> {
      // The event is logged only when the picked unit has isEnabled false.
      if (!item.isEnabled) analytics.logEvent("ChangeUnit")

      // The facility choice stays as it is, so combineLatest pairs this unit with the facility
      // pushed last.
      unitSubject.onNext(b.f.a.e.e(item))
    }
  }

  companion object {
    const val TAG = "ChangeUnitPresenter"
  }
}
