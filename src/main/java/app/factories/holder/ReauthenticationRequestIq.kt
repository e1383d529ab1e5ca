package app.factories.holder

import app.alert2.ServiceName
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import org.jivesoftware.smack.util.StringUtils
import y1.c.a.e1.q
import org.jivesoftware.smack.packet.IQ

/**
 * The factory supplies the service name; password and mode come from callers.
 */
@AutoFactory(allowSubclasses = true)
class ReauthenticationRequestIq (
    @Provided private val serviceName: ServiceName,
    private val password : ByteArray,
    private val pinAuthentication: Boolean
) : IQ() {

    init {
        j_2 = IQ.c.b
        // Addressed to the auth subdomain of the configured service.
        c_3 = "auth."+serviceName.name
    }

    override fun i(): String {
        val q = q().apply {
            IQ("re-auth")
            j("vcra:xmpp:re-auth:1")
            b("mechanism", "PLAIN")
            // Exactly one of the pin or password flags is set, chosen by the mode.
            if (pinAuthentication) {
                b("pin", "true")
            }

            if (!pinAuthentication) {
                b("password", "true")
            }
            i()
            // The password bytes form the element body.
            f(StringUtils.c(password, false))
            c("re-auth")
        }
        return q.toString()
    }
}
