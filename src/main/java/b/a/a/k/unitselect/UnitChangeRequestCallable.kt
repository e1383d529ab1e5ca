/*
 * Builds a UnitsQuery of type SET that carries the unit and facility names and is created with the
 * connection's serviceName. Nothing is built until call runs.
 */
package b.a.a.k.unitselect

import app.engage.facility.UnitsQuery
import java.util.concurrent.Callable

internal class UnitChangeRequestCallable(
    private val service: ChangeUnitDependencies,
    private val unitName: String,
    private val facilityName: String) : Callable<UnitsQuery>
{
  override fun call() = UnitsQuery(service.xmppConnection.serviceName)
      .also {
        it.type = org.jivesoftware.smack.packet.IQ.Type.SET
        it.unit = unitName
        it.facility = facilityName
      }
}
