/*
 * Seeds the presenter's subjects from a freshly loaded facility list. The first facility flagged
 * selected goes to facilitiesSubject first. Its first selected unit, found by
 * FirstSelectedUnitFunction, then goes to unitSubject.
 */
package b.a.a.k.unitselect

import app.engage.facility.Facility
import io.reactivex.rxjava3.functions.Consumer

internal class SelectedFacilityConsumer(
	private val presenter: UnitSelectPresenter
) : Consumer<List<Facility>> {

	override fun accept(t: List<Facility>) {
		val selectedFacility = t.firstOrNull { it.selected }
		val selectedFacilityOptional = b.f.a.e.e(selectedFacility)

		presenter.facilitiesSubject.onNext(selectedFacilityOptional)
		// The cast is needed because FirstSelectedUnitFunction yields Unit?, while unitSubject is
		// typed for Unit.
		presenter.unitSubject.onNext(selectedFacilityOptional.d(FirstSelectedUnitFunction) as b.f.a.e<app.engage.facility.Unit>)
	}
}
