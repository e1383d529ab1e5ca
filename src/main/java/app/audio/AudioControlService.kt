/*
 * Controls microphone mute and call audio mode from the call list and genie session streams.
 * Setting microphoneMuted writes the AudioManager flag and publishes the value on micMuteSubject.
 * When muting, it also starts a watcher that unmutes later, replacing any earlier one.
 * Construction refreshes the audio connection states and subscribes two call-list watchers, held
 * in audioRouteSubscription, which are split by whether counted calls remain.
 */
package app.audio

import android.media.AudioManager
import app.log.Logger2
import app.voice.call.AudioConnection
import app.voice.call3.ConnectionState
import app.voice.call3.GenieSession
import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import app.voice.call3.VoiceCurrentCallList
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

open class AudioControlService(@JvmField val audioManager: AudioManager,
                     val voiceCurrentCallList: VoiceCurrentCallList,
                     val genieSession: GenieSession,
                     @JvmField val log: Logger2,
                     @JvmField val audioConnection: AudioConnection) {
    @JvmField var micMuteRequested = false
    @JvmField var savedRingerMode = 0
    @JvmField var audioPathLocked = false
    @JvmField var callActive = false
    var micMuteSubscription: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.disposed()
    var audioRouteSubscription = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Publishes each mute value, whether set through microphoneMuted or by the unmute watcher; as
     * a PublishSubject it gives late subscribers no earlier value.
     */
    val micMuteSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Boolean>()

    var microphoneMuted: Boolean
        get() = audioManager.isMicrophoneMute
        set(enabled) {
            audioManager.isMicrophoneMute = enabled
            micMuteSubject.onNext(enabled)
            // The previous unmute watcher is disposed on every set, so unmuting or muting again
            // never leaves an old watcher able to fire.
            micMuteSubscription.dispose()

            // While muted, unmute once the last counted call is removed or a genie session becomes active
            if (enabled) {
                // Either source triggers the unmute: a non-genie REMOVE event after which no
                // counted call is left, or a genie state change to ACTIVE. distinctUntilChanged
                // drops a repeat of the same call event.
                micMuteSubscription = Observable.merge(voiceCurrentCallList.callListObservable.distinctUntilChanged()
                        .filter(Predicate<VoiceCallEvent> { event ->
                            !event.genie && event.type == VoiceCallEventType.REMOVE &&
                                    !voiceCurrentCallList.hasCountedCalls()
                        }),
                        genieSession.stateChanges.filter(AudioControlService.ActiveGenieFilter))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribe(Consumer<Any> {
                            // This sets the flag directly rather than through the setter, so the
                            // watcher stays subscribed and unmutes again on later matching events
                            // until the setter next runs.
                            audioManager.isMicrophoneMute = false
                            micMuteSubject.onNext(false)
                        }, Consumer<Throwable> { t -> log.error("AudioControlService", "Error", t) })
            }
        }

    init {
        audioConnection.refreshStates()
        // The first counted call takes the audio over, saving the manager's settings; once no
        // counted call is left, they are put back.
        audioRouteSubscription.add(voiceCurrentCallList.callListObservable
                .filter(unnamed.FlagPredicate<VoiceCallEvent>(0, this))
                .filter { voiceCurrentCallList.hasCountedCalls() }
                .subscribe(unnamed.AudioModeConsumer<VoiceCallEvent>(0, this), unnamed.AudioErrorConsumer<Throwable>(0, this)))
        audioRouteSubscription.add(voiceCurrentCallList.callListObservable
                .filter(unnamed.FlagPredicate<VoiceCallEvent>(1, this))
                .filter { !voiceCurrentCallList.hasCountedCalls() }
                .subscribe(unnamed.AudioModeConsumer<VoiceCallEvent>(1, this), unnamed.AudioErrorConsumer<Throwable>(1, this)))
    }

    /**
     * Uses an identity check, so only the ConnectionState.ACTIVE instance passes; any other state,
     * null or another type is rejected.
     */
    object ActiveGenieFilter : Predicate<Any?> {
        @Throws(Exception::class)
        override fun test(r: Any?): Boolean = r === ConnectionState.ACTIVE
    }
}
