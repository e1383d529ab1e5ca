package app.audio

import android.media.AudioManager
import app.log.Logger2
import app.voice.call.AudioConnection
import app.voice.call3.ConnectionState
import app.voice.call3.GenieSession
import app.voice.call3.VoiceCallEvent
import app.voice.call3.VoiceCallEventType
import app.voice.call3.VoiceCurrentCallList
import q1.a.h.b.s
import q1.a.h.e.f
import q1.a.h.e.p

open class AudioControlService(val audioManager: AudioManager,
                     val voiceCurrentCallList: VoiceCurrentCallList,
                     val genieSession: GenieSession,
                     val log: Logger2,
                     val audioConnection: AudioConnection) {
    var micMuteRequested = false
    var savedRingerMode = 0
    var audioPathLocked = false
    var callActive = false
    var micMuteSubscription: q1.a.h.c.b_2 = q1.a.h.c.b_2.i()
    var audioRouteSubscription = q1.a.h.c.a()
    val micMuteSubject = q1.a.h.n.b_2<Boolean>()

    var microphoneMuted: Boolean
        get() = audioManager.isMicrophoneMute
        set(enabled) {
            audioManager.isMicrophoneMute = enabled
            micMuteSubject.d(enabled)
            // The previous auto-unmute watcher is always dropped, so unmuting cancels it and
            // muting replaces it.
            micMuteSubscription.dispose()

            // While muted, unmute once the last counted call is removed or a genie session becomes active
            if (enabled) {
                // Either source firing unmutes: the last counted call is removed by a non-genie
                // event, or the genie session becomes active.
                micMuteSubscription = s.S(voiceCurrentCallList.callListObservable.x()
                        .B(p<VoiceCallEvent> { event ->
                            !event.genie && event.type == VoiceCallEventType.REMOVE &&
                                    !voiceCurrentCallList.hasCountedCalls()
                        }),
                        genieSession.stateSubject.B(AudioControlService.ActiveGenieFilter))
                        .h0(q1.a.h.m.a.c)
                        .f0(f<Any> {
                            // Writes the manager directly instead of the property, so no new
                            // watcher is set up.
                            audioManager.isMicrophoneMute = false
                            micMuteSubject.d(false)
                        }, f<Throwable> { t -> log.error("AudioControlService", "Error", t) })
            }
        }

    init {
        audioConnection.c()
    }

    object ActiveGenieFilter : p<Any?> {
        @Throws(Exception::class)
        override fun test(r: Any?): Boolean = r === ConnectionState.ACTIVE
    }
}
