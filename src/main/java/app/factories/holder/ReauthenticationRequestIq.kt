/*
 * Builds the outgoing GET IQ that asks the auth service to reauthenticate with either a password
 * or a PIN.
 */
package app.factories.holder

import app.alert2.ServiceName
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import org.jivesoftware.smack.util.StringUtils
import y1.c.a.e1.q
import org.jivesoftware.smack.packet.IQ

@AutoFactory(allowSubclasses = true)
class ReauthenticationRequestIq (
    @Provided private val serviceName: ServiceName,
    private val password : ByteArray,
    private val pinAuthentication: Boolean
) : IQ() {

    init {
        type = IQ.Type.GET
        // A service named chat, for example, sends the request to auth.chat.
        to = "auth."+serviceName.name
    }

    override fun getChildElementXML(): String {
        val q = q().apply {
            halfOpenElement("re-auth")
            xmlnsAttribute("vcra:xmpp:re-auth:1")
            attribute("mechanism", "PLAIN")
            // Exactly one of pin or password is written as true, chosen by pinAuthentication.
            if (pinAuthentication) {
                attribute("pin", "true")
            }

            if (!pinAuthentication) {
                attribute("password", "true")
            }
            rightAngleBracket()
            // The password bytes are Base64-encoded without line breaks, then escaped as the
            // element's text.
            escape(StringUtils.encodeBase64(password, false))
            closeElement("re-auth")
        }
        return q.toString()
    }
}
