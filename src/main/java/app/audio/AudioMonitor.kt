package app.audio

import app.device.network.ProximitySensorService
import app.log.Logger2
import app.voice.call.AudioConnection
import app.webrtc.session.MediaSessionManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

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

    /**
     * Follows whether video flows; while it does with the audio on the handset, the proximity
     * sensor moves the audio to the speaker (VideoStateHandler).
     */
    fun startMonitoring() {
        disposables.add(webRtcCoreManager.videoDataObservable()
            .map { it.localTrack != null || it.remoteTrack != null }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(VideoStateHandler(this), VideoErrorHandler(this)))
    }

    /** Ends every watcher that startMonitoring began. */
    fun stopMonitoring() {
        disposables.clear()
    }
}
