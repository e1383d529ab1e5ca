/*
 * Forwards WebRTC native log messages to the owning WebRtcFactory's LogContext. After dropping
 * messages about packets without encryption, it maps error, warning and info to matching levels
 * and all other severities to debug.
 */
package app.webrtc.session

import org.webrtc.Loggable
import org.webrtc.Logging

class WebRtcLogBridge(private val owner: WebRtcFactory.PeerConnectionFactoryInitializer) : Loggable {
    override fun onLogMessage(message: String, severity: Logging.Severity, tag: String) {

        // drop the messages about unencrypted packets
        if (message.indexOf("packet without encryption") >= 0) {
            return
        }

        when {
            (severity == Logging.Severity.LS_ERROR) -> owner.owner.log.error(tag, message)
            (severity == Logging.Severity.LS_WARNING) -> owner.owner.log.warn(tag, message)
            (severity == Logging.Severity.LS_INFO) -> owner.owner.log.info(tag, message)
            else -> owner.owner.log.debug(tag, message)
        }
    }

}
