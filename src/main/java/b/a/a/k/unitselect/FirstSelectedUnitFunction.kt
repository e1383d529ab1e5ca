/*
 * Picks a facility's first unit whose selected flag is set, or null when none is.
 */
package b.a.a.k.unitselect

import app.engage.facility.Facility
import app.engage.facility.Unit

object FirstSelectedUnitFunction : b.f.a.d<Facility, Unit?> {
  override fun apply(t: Facility) = t.units.firstOrNull { it.selected }
}
