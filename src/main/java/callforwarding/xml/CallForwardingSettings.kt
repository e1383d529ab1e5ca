package callforwarding.xml

import app.callforwarding.CallForwardingSetting
import app.callforwarding.CallForwardingType
import y1.c.a.e1.q
import y1.c.a.x0.g

class CallForwardingSettings(
        val setting: CallForwardingSetting? = null) : g() {

    override fun i(): String {
        return q().apply {
            g("call-forwarding")
            b("xmlns", "vcra:xmpp:call-forwarding:settings:0")

            // The enabled attribute is written only when a setting exists and enabled is non-null,
            // and must precede i(), which ends the attribute section.
            setting?.enabled?.toString()?.also {
                b("enabled", it)
            }
            i()

            setting?.type?.value?.also {
                e("type", it)
            }

            // An entity target and display name are sent only for the ENTITY type; an alternative
            // number only for ALT_NUMBER, whatever other fields hold.
            if (setting?.type == CallForwardingType.ENTITY) {
                setting?.target?.also {
                    e("entity", it)
                }
                setting?.displayName?.also {
                    e("display-name", it)
                }
            }

            if (setting?.type == CallForwardingType.ALT_NUMBER) {
                setting?.altNumber?.also {
                    e("alt-number", it)
                }
            }

            // optional
            setting?.activeWhen?.value?.also {
                e("when", it)
            }
            c("call-forwarding")
        }.toString()
    }

}
