/*
 * Packs the latest facility and unit values into one Pair, so UnitChangeRequestMapper receives
 * both as a single item.
 */
package b.a.a.k.unitselect

import app.engage.facility.Facility
import app.engage.facility.Unit
import io.reactivex.rxjava3.functions.BiFunction

internal class StatePairCombiner : BiFunction<b.f.a.e<Facility>, b.f.a.e<Unit>,
		Pair<b.f.a.e<Facility>, b.f.a.e<Unit>>> {
	override fun apply(facility: b.f.a.e<Facility>, unit: b.f.a.e<Unit>) =
		Pair(facility, unit)
}
