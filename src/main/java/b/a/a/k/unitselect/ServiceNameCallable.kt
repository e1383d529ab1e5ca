package b.a.a.k.unitselect

import app.engage.facility.UnitsQuery
import java.util.concurrent.Callable

/** Creates a units query for the connection's service name.  */
internal class ServiceNameCallable<V>(private val dependencies: ChangeUnitDependencies) : Callable<V> {
    /**
     * Reads the service name when the query is built, not when this callable is created.
     */
    override fun call(): V {
        val serviceName = dependencies.xmppConnection.serviceName
        return UnitsQuery(serviceName) as V
    }
}
