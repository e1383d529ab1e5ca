/*
 * Saves call-forwarding settings from CallForwardingSettings packets of type SET or RESULT into
 * the feature's settings store. A packet of another type or class, a null packet, or a packet with
 * a null setting changes nothing.
 */
package app.callforwarding

import callforwarding.xml.CallForwardingSettings
import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet

class CallForwardingListener(
        val feature: CallForwardingFeature
): PacketListener {

    override fun processPacket(packet: Packet?) {
        if (packet is CallForwardingSettings) {
            if(packet.type == IQ.Type.SET || packet.type == IQ.Type.RESULT) {
                if(packet.setting != null) {
                    feature.configurationRepository.putCallForwardingSettings(packet.setting!!)
                }
            }
        }
    }
}
