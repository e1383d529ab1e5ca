package app.audio

import app.device.network.ProximitySensorService
import app.log.Logger2
import app.voice.call.AudioConnection
import app.webrtc.session.MediaSessionManager
import q1.a.h.c.a
import q1.a.h.c.b_2
import q1.a.h.f.a.c

class AudioMonitor(val webRtcCoreManager: MediaSessionManager, val audioConnection: AudioConnection,
                     val proximitySensor: ProximitySensorService, val log: Logger2) {
    var userChangedAudio: Boolean = false
    var audioPathChanged: Boolean = false
    val disposables = a()
    /**
     * Placeholders start as an already-disposed instance, so dispose can be called before any
     * subscription exists.
     */
    var audioRouteSubscription: b_2 = c.INSTANCE
    var proximitySubscription: b_2 = c.INSTANCE
}
