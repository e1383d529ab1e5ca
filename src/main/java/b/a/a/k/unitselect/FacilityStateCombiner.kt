/*
 * Builds a ChangeUnitModel by changing the shared facility list in place. Each facility's and
 * unit's enabled flag follows the XMPP connection state. Selected flags follow the current
 * facility and unit values from the presenter's subjects. The model carries the same list object,
 * so every emitted model points at one list that the next emission changes again.
 */
package b.a.a.k.unitselect

import app.connectivity.ConnectedStatus
import app.engage.facility.Facility
import app.engage.facility.Unit
import io.reactivex.rxjava3.functions.Function3

internal class FacilityStateCombiner(
	private val presenter: FacilitiesToStateMapper,
	private val facilities: List<Facility>
) : Function3<ConnectedStatus, b.f.a.e<Facility>, b.f.a.e<Unit>, ChangeUnitModel> {
	override fun apply(connection: ConnectedStatus, optionalFacility: b.f.a.e<Facility>,
	               optionalUnit: b.f.a.e<Unit>): ChangeUnitModel {
		for (facility in facilities) {
			// Enabled flags are rewritten on every emission, so they turn back on when
			// isXmppConnected becomes true again.
			facility.enabled = connection.isXmppConnected

			for (unit in facility.units) {
				unit.enabled = connection.isXmppConnected
			}

			// Units are marked only inside a facility that matches this check; every other
			// facility and all its units are cleared.
			if (optionalFacility.d(FacilityEqualsPredicate(facility)).f(false)) {
				facility.selected = true

				for (unit in facility.units) {
					unit.selected = optionalUnit.d(UnitEqualsPredicate(unit)).f(false)
				}
			} else {
				facility.selected = false

				for (unit in facility.units) {
					unit.selected = false
				}
			}
		}
		// The unit list comes from FacilityUnitsFunction applied through d, with an empty
		// ArrayList passed to f.
		val units = optionalFacility.d(FacilityUnitsFunction).f(ArrayList())

		return ChangeUnitModel(facilities, units)
	}
}
