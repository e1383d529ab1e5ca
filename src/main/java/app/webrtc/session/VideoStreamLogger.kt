/*
 * Rx consumer that logs the local and remote track ids of each VideoData at debug level when
 * logging is on.
 */
package app.webrtc.session

class VideoStreamLogger(private val owner: PeerConnectionManager) : io.reactivex.rxjava3.functions.Consumer<VideoData> {
    override fun accept(videoData: VideoData) {
        // An absent track appends the text null, since the safe call yields a null id.
        val s = StringBuilder("Video stream changed, local: ")
            .append(videoData.localTrack?.id())
            .append(" remote: ")
            .append(videoData.remoteTrack?.id())
            .toString()
        if (owner.log.config.enabled)
            owner.log.delegate.debug("PeerConnectionManager", s)
    }
}
