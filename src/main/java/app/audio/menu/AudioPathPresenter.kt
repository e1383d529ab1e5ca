/*
 * Lets the user pick the audio route for a call and shows which routes can be picked. setAudioPath
 * runs an AudioPathTask of kind 0 on the computation scheduler to do the routing. It then runs a
 * kind 1 task on the main thread to log analytics and refresh the view. showAudioPaths builds the
 * list of routes, and reapplyAudioPath refreshes it from whatever route the connection currently
 * reports.
 */
package app.audio.menu

import app.log.Logger2
import app.ui.Analytics
import app.voice.call.AccessoriesManager
import app.voice.call.AudioConnection
import app.voice.call.AudioConnection.AudioDevice
import app.voice.call3.VoiceCurrentCallList
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers.computation

/**
 * The consumers and tasks in this package reach view, log, analytics and audioConnection through
 * these public properties.
 */
class AudioPathPresenter(
        val view: AudioPathView,
        val accessoriesManager: AccessoriesManager,
        @JvmField val log: Logger2,
        val analytics: Analytics,
        val audioConnection: AudioConnection,
        val voiceCurrentCallList: VoiceCurrentCallList) : AudioPathCallback {
    @JvmField val disposables = CompositeDisposable()

    /**
     * Switches to the given audio path off the main thread, then refreshes the shown paths.
     */
    fun setAudioPath(audioDevice: AudioConnection.AudioDevice) {
        // The kind 1 task is the completion callback, so the view refreshes only after routing
        // succeeds; a failure just logs.
        Completable.fromAction(AudioPathTask(0, this, audioDevice))
                .subscribeOn(computation())
                .observeOn(mainThread())
                .subscribe(AudioPathTask(1, this, audioDevice), object : Consumer<Throwable> {
                    override fun accept(error: Throwable) {
                        log.error("AudioPathPresenter", "Error setting audio path", error)
                    }
                })
    }

    fun showAudioPaths(audioDevice: AudioConnection.AudioDevice) {
        // Order is fixed: wired, handset, speaker, bluetooth. Example: only earState and
        // speakerState not DISABLED gives [HANDSET, SPEAKER].
        val audioPaths = ArrayList<AudioConnection.AudioDevice>(4)
        with(audioConnection) {
            if (wiredState != AudioConnection.AudioMode.DISABLED)
                audioPaths.add(AudioConnection.AudioDevice.WIRED_HEADSET)
            if (earState != AudioConnection.AudioMode.DISABLED)
                audioPaths.add(AudioConnection.AudioDevice.HANDSET)
            if (speakerState != AudioConnection.AudioMode.DISABLED)
                audioPaths.add(AudioConnection.AudioDevice.SPEAKER)
            if (bluetoothState != AudioConnection.AudioMode.DISABLED)
                audioPaths.add(AudioConnection.AudioDevice.BLUETOOTH)
        }

        view.setCurrentAudioPaths(audioPaths, audioDevice)
    }

    companion object {
        /**
         * Reads the current route rather than taking one. With the default flag, a SPEAKER route
         * logs "SpeakerOff".
         */
        fun reapplyAudioPath(presenter: AudioPathPresenter, showSpeakerOffEvent: Boolean = true) {
            val selectedDevice = presenter.audioConnection.audioPath
            if (selectedDevice === AudioDevice.SPEAKER && showSpeakerOffEvent)
                presenter.analytics.logEvent("SpeakerOff")
            presenter.showAudioPaths(selectedDevice)
        }
    }
}
