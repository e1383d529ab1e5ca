/*
 * Wraps a logger so that each write happens only while flagTwo is set. The many short and long
 * method names are aliases that all lead to the six logX methods.
 */
package app.webrtc.session

import app.device.FeatureFlags
import app.log.Logger2

class LogContext(
    val buildInfo: FeatureFlags,
    val log: Logger2
) {
    /** Whether these classes write log output (flagTwo). */
    val enabled: Boolean get() = buildInfo.flagTwo
    /**
     * config, delegate and logger expose this object and the wrapped logger under other names.
     */
    val config: LogContext get() = this
    val delegate: Logger2 get() = log
    val logger: Logger2 get() = log

    fun logD(tag: String, message: String?) { if (enabled) log.debug(tag, message) }
    /**
     * Verbose messages go out at debug level.
     */
    fun logV(tag: String, message: String?) { if (enabled) log.debug(tag, message) }
    fun logI(tag: String, message: String?) { if (enabled) log.info(tag, message) }
    fun logW(tag: String, message: String?) { if (enabled) log.warn(tag, message) }
    fun logE(tag: String, message: String?) { if (enabled) log.error(tag, message) }
    /**
     * The throwable is passed on to the logger's error call along with the message.
     */
    fun logException(tag: String, message: String?, e: Throwable?) { if (enabled) log.error(tag, message, e) }

    fun debug(tag: String, message: String?) = logD(tag, message)
    fun info(tag: String, message: String?) = logI(tag, message)
    fun warn(tag: String, message: String?) = logW(tag, message)
    fun error(tag: String, message: String?) = logE(tag, message)

    fun d(tag: String, message: String?) = logD(tag, message)
    fun v(tag: String, message: String?) = logV(tag, message)
    fun w(tag: String, message: String?) = logW(tag, message)
    fun e(tag: String, message: String?) = logE(tag, message)
    fun e(tag: String, message: String?, e: Throwable?) = logException(tag, message, e)
    fun exception(tag: String, message: String?, e: Throwable?) = logException(tag, message, e)
}
