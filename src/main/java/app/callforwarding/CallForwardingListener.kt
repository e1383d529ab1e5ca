package app.callforwarding

import callforwarding.xml.CallForwardingSettings
import xmpp.reconnect.c0
import y1.c.a.x0.g.c
import y1.c.a.x0.j

class CallForwardingListener(
        val feature: CallForwardingFeature
): c0 {

    override fun a(packet: j?) {
        if (packet is CallForwardingSettings) {
            // Only packets of the two accepted types are stored; a null setting is ignored rather
            // than clearing what is stored.
            if(packet.j_2 == c.c || packet.j_2 == c.d) {
                if(packet.setting != null) {
                    feature.configurationRepository.putCallForwardingSettings(packet.setting!!)
                }
            }
        }
    }
}
