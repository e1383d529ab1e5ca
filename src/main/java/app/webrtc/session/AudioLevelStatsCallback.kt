/*
 * Reads an audio level from a WebRTC stats report and passes it to callback. It takes audioLevel
 * from the first "track" entry whose trackIdentifier equals a fixed id, and uses 0.0 when
 * audioLevel is missing or is not a Double.
 */
package app.webrtc.session

import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport

class AudioLevelStatsCallback(
    val owner: PeerConnectionManager,
    val callback: (AmplitudeInformation) -> Unit
) : RTCStatsCollectorCallback {

  override fun onStatsDelivered(report: RTCStatsReport) {
    try {
      report.statsMap.values.forEach { stats ->
        val members = stats.members
        if ("track" == stats.type && members.containsKey("trackIdentifier") && members["trackIdentifier"] as String? == "NGVAMSa0") {
          callback(AmplitudeInformation(members["audioLevel"] as? Double ?: 0.0))
          // forEach is inline, so this return leaves onStatsDelivered itself and the 0.0 fallback
          // below is skipped after a match.
          return
        }
      }
      callback(AmplitudeInformation(0.0))
    } catch (e: RuntimeException) {
      // A trackIdentifier that is not a String throws ClassCastException at the cast above and
      // lands here.
      owner.log.run {
        if (config.enabled) {
          logger.error("PeerConnectionManager", "Error while getting audioLevel", e)
        }
      }
      callback(AmplitudeInformation(0.0))
    }
  }
}
