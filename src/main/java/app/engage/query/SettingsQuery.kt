package app.engage.query

import app.alert2.ServiceName
import y1.c.a.e1.q
import y1.c.a.x0.g

abstract class SettingsQuery(serviceName: ServiceName) : g() {
    override fun i(): String {
        // Builds query, then preferences, then subclass settings; closing tags must mirror the
        // opening order.
        return q().apply {
            g("query")
            j("http://vendor.example/client/1.0")
            b("type", "settings")
            i()
            g("preferences")
            i()
            appendSettings(this)
            c("preferences")
            c("query")
            
        }.toString()
    }
    
    /**
     * Subclasses write only their elements inside the open preferences element.
     */
    abstract fun appendSettings(builder: q)
    
    init {
        j = y1.c.a.x0.g.c.c
        // Target is derived from the service name, for example "extension.FOO".
        c = "extension.${serviceName.name}"
    }
}
