/*
 * Writes one CallForwardingSetting as the call-forwarding element of a Smack IQ in the settings
 * namespace, the shape CallForwardingSettingsParser reads back. The enabled flag goes in an
 * attribute, while type, target details and when go in child elements. A null setting yields the
 * element with no attribute and no children.
 */
package callforwarding.xml

import app.callforwarding.CallForwardingSetting
import app.callforwarding.CallForwardingType
import y1.c.a.e1.q
import org.jivesoftware.smack.packet.IQ

class CallForwardingSettings(
        val setting: CallForwardingSetting? = null) : IQ() {

    override fun getChildElementXML(): String {
        return q().apply {
            halfOpenElement("call-forwarding")
            attribute("xmlns", "vcra:xmpp:call-forwarding:settings:0")

            // The attribute has to be added before rightAngleBracket ends the start tag.
            setting?.enabled?.toString()?.also {
                attribute("enabled", it)
            }
            rightAngleBracket()

            setting?.type?.value?.also {
                element("type", it)
            }

            // Target and display name are written only for ENTITY and the alt number only for
            // ALT_NUMBER, so other types send neither.
            if (setting?.type == CallForwardingType.ENTITY) {
                setting?.target?.also {
                    element("entity", it)
                }
                setting?.displayName?.also {
                    element("display-name", it)
                }
            }

            if (setting?.type == CallForwardingType.ALT_NUMBER) {
                setting?.altNumber?.also {
                    element("alt-number", it)
                }
            }

            // optional
            setting?.activeWhen?.value?.also {
                element("when", it)
            }
            closeElement("call-forwarding")
        }.toString()
    }

}
