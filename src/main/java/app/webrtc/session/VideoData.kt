package app.webrtc.session

import org.webrtc.VideoTrack

// A data class to hold video tracks
data class VideoData(
    val localTrack: VideoTrack? = null,
    val remoteTrack: VideoTrack? = null
)
