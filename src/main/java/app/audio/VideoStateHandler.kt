/*
 * Reacts to video starting or stopping during a call. When video starts with audio on the handset,
 * it starts a proximity watcher that may move audio to the speaker. When video stops, it ends both
 * watchers and restores the handset unless the user changed the route.
 */
package app.audio

import app.voice.call.AudioConnection.AudioDevice
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class VideoStateHandler<T>(val audioMonitor: AudioMonitor) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        val videoActive = t as Boolean
        if (videoActive) {
            val audioPath = audioMonitor.audioConnection.audioPath
            audioMonitor.log.info("AudioMonitor", "Video active with audio path as $audioPath")
            if (audioPath == AudioDevice.HANDSET) {
                audioMonitor.log.info("AudioMonitor", "Monitoring proximity sensor")
                // Disposing first keeps a single proximity watcher if video reports active again;
                // the new watcher joins disposables so that stopMonitoring ends it.
                audioMonitor.proximitySubscription.dispose()
                audioMonitor.proximitySubscription = audioMonitor.proximitySensor.states.subscribeOn(Schedulers.io()).
                        observeOn(Schedulers.io()).subscribe(ProximityHandler(audioMonitor), ProximityErrorHandler(audioMonitor))
                audioMonitor.disposables.add(audioMonitor.proximitySubscription)
            }
        } else {
            audioMonitor.log.info("AudioMonitor", "Video inactive. audioPathChanged: ${audioMonitor.audioPathChanged}; userChangedAudio: ${audioMonitor.userChangedAudio}")
            audioMonitor.proximitySubscription.dispose()
            audioMonitor.audioRouteSubscription.dispose()
            // The handset is restored only when this monitor moved audio to the speaker and the
            // user has not chosen another route since.
            if (audioMonitor.audioPathChanged && (!audioMonitor.userChangedAudio)) {
                audioMonitor.log.info("AudioMonitor", "Switching audio path back to handset after video call")
                audioMonitor.audioConnection.audioPath = AudioDevice.HANDSET
            }
            // Both flags are reset so the next video session starts fresh and can switch to the
            // speaker again.
            audioMonitor.audioPathChanged = false
            audioMonitor.userChangedAudio = false
        }
    }
}
