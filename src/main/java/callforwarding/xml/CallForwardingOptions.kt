package callforwarding.xml

import app.callforwarding.CallForwardingType
import y1.c.a.e1.q
import y1.c.a.x0.g

class CallForwardingOptions(
        var options: ArrayList<CallForwardingType> = arrayListOf()) : g() {

    override fun i(): String {
        return q().apply {
            g("call-forwarding")
            b("xmlns", "vcra:xmpp:call-forwarding:options:0")
            i()

            // available options
            options.forEach {
                // Options whose value is null are left out, so an empty or all-null list produces
                // a call-forwarding element with no value children.
                if (it.value != null) {
                    e("value", it.value)
                }
            }

            c("call-forwarding")
        }.toString()
    }

}
