/*
 * Turns a loaded facility list into a stream of ChangeUnitModel, rebuilt by FacilityStateCombiner
 * each time the connection state, the facility subject or the unit subject emits.
 */
package b.a.a.k.unitselect

import app.engage.facility.Facility
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class FacilitiesToStateMapper(val presenter: UnitSelectPresenter) : Function<List<Facility>, Observable<ChangeUnitModel>> {

	override fun apply(facilities: List<Facility>): Observable<ChangeUnitModel> =
		Observable.combineLatest(
			presenter.connectionStatusService.observeState(),
			presenter.facilitiesSubject,
			presenter.unitSubject,
			FacilityStateCombiner(this, facilities))
}
