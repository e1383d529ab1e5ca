/*
 * Formats each delivered stats report through the outer manager's formatStats and logs it at info
 * level. The formatting runs even when logging is disabled.
 */
package app.webrtc.session

import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport

class PeerStatsCallback(val owner: PeerConnectionManager.StatsHandler) :
    RTCStatsCollectorCallback {
    override fun onStatsDelivered(statsReport: RTCStatsReport) {
        owner.outer.log.apply {
            val stats = owner.outer.formatStats(statsReport)
            if (config.enabled) {
                logger.info("PeerConnectionManager", stats)
            }
        }
    }
}
