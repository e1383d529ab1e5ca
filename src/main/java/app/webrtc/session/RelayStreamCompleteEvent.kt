package app.webrtc.session

/**
 * Event carrying whether a relay stream has completed.
 *
 * @property streamingComplete Indicates if the stream has completed
 */
data class RelayStreamCompleteEvent(
    var streamingComplete: Boolean
)
