package b.a.a.k.unitselect

import app.engage.facility.Facility
import app.engage.facility.Unit

/** Facilities and units shown on the change-unit screen.  */
data class ChangeUnitModel(var facilities: List<Facility>, var units: List<Unit>)
