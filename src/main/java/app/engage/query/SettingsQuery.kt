/*
 * Builds a SET request to a service's extension. Its XML body is a settings query that wraps a
 * preferences element, and subclasses supply only the inner elements through appendSettings.
 */
package app.engage.query

import app.alert2.ServiceName
import y1.c.a.e1.q
import org.jivesoftware.smack.packet.IQ

abstract class SettingsQuery(serviceName: ServiceName) : IQ() {
    override fun getChildElementXML(): String {
        return q().apply {
            halfOpenElement("query")
            xmlnsAttribute("http://vendor.example/client/1.0")
            attribute("type", "settings")
            // This closes the opening tag only after the namespace and type attributes have been
            // written.
            rightAngleBracket()
            halfOpenElement("preferences")
            rightAngleBracket()
            // The subclass must write complete elements, because preferences is closed right after
            // this call.
            appendSettings(this)
            closeElement("preferences")
            closeElement("query")
            
        }.toString()
    }
    
    abstract fun appendSettings(builder: q)
    
    init {
        type = IQ.Type.SET
        to = "extension.${serviceName.name}"
    }
}
