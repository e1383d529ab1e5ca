/*
 * Handles proximity readings while video is active. The first FAR reading with audio on the
 * handset moves audio to the speaker. It then starts watching the audio route, so that a user's
 * switch away from the speaker is noticed.
 */
package app.audio

import app.device.network.ProximityState
import app.voice.call.AudioConnection.AudioDevice
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class ProximityHandler<T>(val audioMonitor: AudioMonitor) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        val proximity = t as ProximityState
        val audioPath = audioMonitor.audioConnection.audioPath
        audioMonitor.log.info("AudioMonitor", "Proximity: $proximity; audioPathChanged: ${audioMonitor.audioPathChanged}; audioPath: $audioPath")
        // audioPathChanged makes this a one-time switch: it stays true until VideoStateHandler
        // sees video stop, so later FAR readings do nothing.
        if (proximity == ProximityState.FAR && !audioMonitor.audioPathChanged && audioPath == AudioDevice.HANDSET) {
            audioMonitor.log.info("AudioMonitor", "Switching audio path to speaker")
            audioMonitor.audioConnection.audioPath = AudioDevice.SPEAKER
            audioMonitor.audioPathChanged = true
            audioMonitor.log.info("AudioMonitor", "Monitoring audio path")
            // The earlier route watcher is disposed before being replaced. The new one is added to
            // disposables so that stopMonitoring also ends it.
            audioMonitor.audioRouteSubscription.dispose()
            audioMonitor.audioRouteSubscription = audioMonitor.audioConnection.audioRoutingSubject.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).subscribe(AudioPathChangeHandler(audioMonitor), AudioRouteErrorHandler(audioMonitor))
            audioMonitor.disposables.add(audioMonitor.audioRouteSubscription)
        }
    }
}
