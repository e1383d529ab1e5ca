/*
 * Answers ServiceConfig packets of type SET. SettingsResponseTask applies the settings on the io
 * scheduler, and an acknowledgement carrying the packet's id is sent straight back on the
 * connection. The ack does not wait for the apply step, and a failure there only closes the
 * settings trace with an error.
 */
package app.settings2

import app.engage.query.ServiceConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jivesoftware.smack.PacketListener
import xmpp.reconnect.t0

class SettingsPushListener(
    private val handler: SettingsPushRegistrar,
    private val connection: t0
) : PacketListener {

    override fun processPacket(packet: org.jivesoftware.smack.packet.Packet?) {
        if (packet is ServiceConfig && packet.type == org.jivesoftware.smack.packet.IQ.Type.SET) {
            Completable.fromAction(SettingsResponseTask(handler.settingsProcessor, packet))
                    .subscribeOn(Schedulers.io())
                    .subscribe(EmptyRunnable, SettingsErrorConsumer<Any?>(handler.settingsProcessor))

            // Send the appropriate response to the request.
            connection.sendPacket(handler.settingsPushAckFactory.create(packet.packetID))
        }
    }
}
