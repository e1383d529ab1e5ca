/*
 * On each attach, registers a SettingsPushListener on the given connection, filtered to
 * ServiceConfig packets. It exposes the ack factory and processor so that listener can reach them.
 */
package app.settings2

import app.engage.query.ConfigPresenter
import app.engage.query.ServiceConfig
import app.call.XmppConnectionListener
import xmpp.reconnect.t0

open class SettingsPushRegistrar(
    val settingsPushAckFactory: ConfigPresenter,
    val settingsProcessor: SettingsProcessor
) : XmppConnectionListener {

    override fun attach(xmppConnection: t0) {
        val listener = SettingsPushListener(this, xmppConnection)
        val filter = org.jivesoftware.smack.filter.PacketTypeFilter(ServiceConfig::class.java)
        xmppConnection.addPacketListener(listener, filter)
    }
}
