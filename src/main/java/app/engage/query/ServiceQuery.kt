package app.engage.query

import app.alert2.ServiceName
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory(allowSubclasses = true)
open class ServiceQuery(
    @Provided serviceName: ServiceName
) : QueryBuilder2(emptyList(), "1.1") {
    /**
     * Sets the query mode and targets the service's extension address.
     */
    init {
        j = y1.c.a.x0.g.c.b
        c = "extension.${serviceName.name}"
    }

}
