/*
 * Maps video data to true when it has a local or remote track, and to false when it has neither.
 */
package app.audio

import app.webrtc.session.VideoData
import io.reactivex.rxjava3.functions.Function

object ConnectionSessionMapper : Function<Any?, Any?> {
    @Throws(Exception::class)
    override fun apply(o: Any?): Any? {
        val sessionData = o as VideoData
        return sessionData.localTrack != null || sessionData.remoteTrack != null
    }
}
