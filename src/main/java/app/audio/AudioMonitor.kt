package app.audio

import app.device.network.ProximitySensorService
import app.log.Logger2
import app.voice.call.AudioConnection
import app.webrtc.session.MediaSessionManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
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
    var audioRouteSubscription: Disposable = c.INSTANCE
    var proximitySubscription: Disposable = c.INSTANCE
}
