package app.audio

import app.device.network.ProximitySensorService
import app.log.Logger2
import app.voice.call.AudioConnection
import app.webrtc.session.MediaSessionManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class AudioMonitor(val webRtcCoreManager: MediaSessionManager, val audioConnection: AudioConnection,
                     val proximitySensor: ProximitySensorService, val log: Logger2) {
    var userChangedAudio: Boolean = false
    var audioPathChanged: Boolean = false
    val disposables = CompositeDisposable()
    /**
     * Placeholders start as an already-disposed instance, so dispose can be called before any
     * subscription exists.
     */
    var audioRouteSubscription: Disposable = Disposable.disposed()
    var proximitySubscription: Disposable = Disposable.disposed()
}
