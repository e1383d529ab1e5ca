/*
 * Hooks call forwarding into an XMPP connection by registering two packet listeners on attach.
 * CallForwardingSettings packets go to a CallForwardingListener, which saves them through this
 * feature's settings store. CallForwardingOptions packets are handled inline, and their options
 * are saved as JSON under one settings key.
 */
package app.callforwarding

import app.call.XmppConnectionListener
import callforwarding.xml.CallForwardingOptions
import callforwarding.xml.CallForwardingSettings
import app.settings.SettingsStore
import com.google.gson.Gson
import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.filter.PacketTypeFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import xmpp.reconnect.t0

open class CallForwardingFeature(
        val configurationRepository: SettingsStore
): XmppConnectionListener {
    override fun attach(xmppConnection: t0) {
        // Each call to attach registers a new pair of listeners on the given connection.
        val listener = CallForwardingListener(this)
        val filter = PacketTypeFilter(CallForwardingSettings::class.java)
        xmppConnection.addPacketListener(listener, filter)
        val optionsListener: PacketListener = object: PacketListener {
            override fun processPacket(packet: Packet) {
                if (packet is CallForwardingOptions)
                    // Only RESULT options packets are saved; every other IQ type is ignored.
                    if(packet.type == IQ.Type.RESULT) {
                        // A new Gson instance turns the options into JSON, which is stored under
                        // the key callForwardingOptions.
                        configurationRepository.putSetting("callForwardingOptions",
                                Gson().toJson(packet.options))
                    }
            }
        }
        val optionsFilter = PacketTypeFilter(CallForwardingOptions::class.java)
        xmppConnection.addPacketListener(optionsListener, optionsFilter)
    }

}
