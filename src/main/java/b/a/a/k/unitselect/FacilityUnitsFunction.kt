/*
 * Maps a facility to its units list, for FacilityStateCombiner's model.
 */
package b.a.a.k.unitselect

import app.engage.facility.Facility
import app.engage.facility.Unit

internal object FacilityUnitsFunction : b.f.a.d<Facility, List<Unit>> {
	override fun apply(t: Facility) = t.units
}
