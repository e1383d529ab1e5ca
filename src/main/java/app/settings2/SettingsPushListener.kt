package app.settings2

import app.engage.query.ServiceConfig
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import xmpp.reconnect.c0
import xmpp.reconnect.t0

/**
 * Applies pushed service configs off the main thread and acknowledges each one.
 */
class SettingsPushListener(
    private val handler: SettingsPushRegistrar,
    private val connection: t0
) : c0 {

    override fun a(packet: org.jivesoftware.smack.packet.Packet?) {
        if (packet is ServiceConfig && packet.j == org.jivesoftware.smack.packet.IQ.c.c) {
            // The work runs on the io scheduler and failures go to the performance monitor. The
            // ack below is sent without waiting for it to finish.
            Completable.fromAction(SettingsResponseTask(handler.settingsProcessor, packet))
                    .subscribeOn(Schedulers.io())
                    .subscribe(EmptyRunnable, SettingsErrorConsumer<Any?>(handler.settingsProcessor))

            // Send the appropriate response to the request.
            connection.n(handler.settingsPushAckFactory.create(packet.e()))
        }
    }
}
