/*
 * Formats a video codec as its name, space, then params.
 */
package app.webrtc.session

import org.webrtc.VideoCodecInfo

val VideoCodecDescriber = { codec: VideoCodecInfo -> "${codec.name} ${codec.params}" }
