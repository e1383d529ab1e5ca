package app.webrtc.session

import app.device.FeatureFlags
import app.log.Logger2

/**
 * Groups feature flags with the logger; flagTwo gates the log output in these classes.
 */
class LogContext(
    val buildInfo: FeatureFlags,
    val log: Logger2
)
