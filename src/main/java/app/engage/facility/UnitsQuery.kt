package app.engage.facility

import org.jivesoftware.smack.packet.IQ

/**
 * Asks the settings service for the facilities and units (a GET), or sets the user's unit (a SET
 * with [facility] and [unit]). The reply is a UnitsQuery too, holding [facilities].
 */
class UnitsQuery(serviceName: String?) : IQ() {
    var facility: String? = null
    var unit: String? = null
    var facilities: List<Facility> = emptyList()

    init {
        // The settings service is addressed as "extension.<service name>".
        to = "extension.$serviceName"
    }

    override fun getChildElementXML(): String {
        val xml = StringBuilder("<query xmlns=\"").append(NAMESPACE).append("\" type=\"units\"")
        val facility = facility
        val unit = unit
        if (facility == null || unit == null) return xml.append("/>").toString()
        xml.append("><facility name=\"").append(escape(facility)).append("\"><unit name=\"")
            .append(escape(unit)).append("\"/></facility></query>")
        return xml.toString()
    }

    private fun escape(text: String) = org.jivesoftware.smack.util.StringUtils.escapeForXML(text)

    companion object {
        const val NAMESPACE = "http://vendor.example/client/1.0"
    }
}
