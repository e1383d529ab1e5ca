/*
 * Base for GET requests addressed to a service's extension; subclasses inherit this type and
 * address.
 */
package app.engage.query

import app.alert2.ServiceName
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory(allowSubclasses = true)
open class ServiceQuery(
    @Provided serviceName: ServiceName
) : QueryBuilder2(emptyMap(), "1.1") {
    init {
        type = org.jivesoftware.smack.packet.IQ.Type.GET
        // For a service named chat, the address becomes extension.chat.
        to = "extension.${serviceName.name}"
    }

}
