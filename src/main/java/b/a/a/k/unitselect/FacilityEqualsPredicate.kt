/*
 * Tests whether a facility equals, by equals, the one given at construction.
 */
package b.a.a.k.unitselect

import app.engage.facility.Facility

internal class FacilityEqualsPredicate(
	private val facility: Facility) : b.f.a.d<Facility, Boolean> {

	override fun apply(t: Facility) = t == facility
}
