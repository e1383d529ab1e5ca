/*
 * Tests whether a unit equals, by equals, the one given at construction.
 */
package b.a.a.k.unitselect

import app.engage.facility.Unit

internal class UnitEqualsPredicate(
	private val unit: Unit) : b.f.a.d<Unit, Boolean> {

	override fun apply(t: Unit) = t == unit
}
