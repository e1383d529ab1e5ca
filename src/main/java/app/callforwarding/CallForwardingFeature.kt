package app.callforwarding

import app.call.XmppConnectionListener
import callforwarding.xml.CallForwardingOptions
import callforwarding.xml.CallForwardingSettings
import app.settings.SettingsStore
import b.d.c.k
import xmpp.reconnect.c0
import xmpp.reconnect.t
import xmpp.reconnect.t0
import y1.c.a.w0.j
import y1.c.a.x0.g.c

open class CallForwardingFeature(
        val configurationRepository: SettingsStore
): XmppConnectionListener {
    /**
     * Registers two listeners on every new connection. Each is paired with a filter so it receives
     * only its own packet class.
     */
    override fun onConnectionCreated(xmppConnection: t0) {
        val listener = CallForwardingListener(this)
        val filter = j(CallForwardingSettings::class.java)
        xmppConnection.e += listener to t.b_2(listener, filter)
        val optionsListener: c0 = object: c0 {
            override fun a(packet: y1.c.a.x0.j) {
                // Options are accepted for one packet type only, narrower than the settings
                // listener.
                if (packet is CallForwardingOptions)
                    if(packet.j_2 == c.d) {
                        // The options are stored serialized under this fixed key, so readers must
                        // use the same key.
                        configurationRepository.putSetting("callForwardingOptions",
                                k().h(packet.options))
                    }
            }
        }
        val optionsFilter = j(CallForwardingOptions::class.java)
        xmppConnection.e += optionsListener to t.b_2(optionsListener, optionsFilter)
    }

}
