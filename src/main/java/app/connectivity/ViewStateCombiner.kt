/*
 * Builds a VoiceStatus from six call-state flags and the current video tracks, stores it on the
 * VoiceStatusService, and returns it as the combined value.
 */
package app.connectivity

import app.voice.call3.VoiceStatus
import app.webrtc.session.VideoData
import io.reactivex.rxjava3.functions.Function7

class ViewStateCombiner<T1, T2, T3, T4, T5, T6, T7, R>(private val owner: VoiceStatusService) :
    Function7<T1, T2, T3, T4, T5, T6, T7, R> {
    override fun apply(
        callDisconnected: T1,
        callFailed: T2,
        otherDeviceCallReceived: T3,
        thisDeviceCallEnded: T4,
        remoteHeld: T5,
        localHeld: T6,
        tracks: T7
    ): R {
        // Video counts as present when either track exists, e.g. a null local track with a remote
        // track gives true.
        val status = VoiceStatus(
            callDisconnected as Boolean,
            callFailed as Boolean,
            otherDeviceCallReceived as Boolean,
            thisDeviceCallEnded as Boolean,
            remoteHeld as Boolean,
            localHeld as Boolean,
            (tracks as VideoData).localTrack != null || tracks.remoteTrack != null
        )

        owner.voiceStatus = status

        return status as R
    }
}
