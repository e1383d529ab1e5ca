/*
 * Parses a call-forwarding settings element into a CallForwardingSettings IQ holding one
 * CallForwardingSetting. The enabled attribute is read first, while the parser still sits on the
 * start tag. Child elements then fill local variables until the closing tag. Missing values are
 * replaced by defaults when the setting is built. If a child repeats, the last one wins.
 */
package callforwarding.xml

import app.callforwarding.CallForwardingActiveWhen
import app.callforwarding.CallForwardingSetting
import app.callforwarding.CallForwardingType
import app.util2.ViewUtils
import app.util.firstNonNull
import org.xmlpull.v1.XmlPullParser
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider

class CallForwardingSettingsParser : IQProvider {

    override fun parseIQ(parser: XmlPullParser): IQ {
        parser.require(XmlPullParser.START_TAG, "vcra:xmpp:call-forwarding:settings:0", "call-forwarding")

        // A present enabled attribute is true only for "true" in any case, so "yes" or "1" gives
        // false.
        var enabled: Boolean? = false
        var type: CallForwardingType? = null
        var entity: String? = null
        var altNumber: String? = null
        var displayName: String? = null
        var activeWhen: CallForwardingActiveWhen? = null

        val attributeCount = parser.attributeCount
        // This must run before next() moves the parser off the start tag, or the attributes can no
        // longer be read.
        for (i in 0 until attributeCount) {
            val value = parser.getAttributeValue(i)
            when (parser.getAttributeName(i)) {
                "enabled" -> { enabled = value?.toBoolean() }
            }
        }

        var eventType: Int
        loop@ while (parser.next() != XmlPullParser.END_TAG) {
            eventType = parser.eventType
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        "type" -> {
                            // Unknown type text makes fromValue return null, which ends up as
                            // NONE.
                            type = CallForwardingType.fromValue(parser.nextText())
                        }
                        "entity" -> {
                            entity = parser.nextText()
                        }
                        "alt-number" -> {
                            altNumber = parser.nextText()
                        }
                        "display-name" -> {
                            displayName = parser.nextText()
                        }
                        "when" -> {
                            // Text that matches no CallForwardingActiveWhen value leaves
                            // activeWhen null, so ALL is used later.
                            activeWhen = parser.nextText().let { activeWhenString ->
                                CallForwardingActiveWhen.values().find {
                                    it.value == activeWhenString
                                }
                            }
                        }
                        else -> ViewUtils.skipElement(parser)
                    }
                }
                else -> continue@loop
            }
        }

        // firstNonNull pairs each nullable value with a fallback: NONE for type, ALL for when and
        // false for enabled; entity, altNumber and displayName stay null when absent.
        return CallForwardingSettings(CallForwardingSetting(
                firstNonNull(type, CallForwardingType.NONE)!!,
                entity,
                altNumber,
                firstNonNull(activeWhen, CallForwardingActiveWhen.ALL)!!,
                firstNonNull(enabled, false)!!,
                displayName))
    }
}
