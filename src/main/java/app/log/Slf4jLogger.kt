/*
 * Forwards each Logger2 call to the SLF4J logger named by the tag, looking that logger up on every
 * call. VERBOSE maps to trace, and messages with an exception pass it along as the throwable
 * argument.
 */
package app.log

import org.slf4j.LoggerFactory

class Slf4jLogger : Logger2() {
    /**
     * Always reports 4, whatever isVerbose holds.
     */
    override val level: Int
        get() = 4
    /**
     * A plain stored flag; nothing in this class reads it, so setting it does not change what gets
     * logged.
     */
    override var isVerbose: Boolean = true

    override fun debug(tag: String?, message: String?, exception: Throwable?) {
        LoggerFactory.getLogger(tag).debug(message, exception)
    }

    override fun warn(tag: String?, message: String?, exception: Throwable?) {
        LoggerFactory.getLogger(tag).warn(message, exception)
    }

    override fun info(tag: String?, message: String?) {
        LoggerFactory.getLogger(tag).info(message)
    }

    override fun error(tag: String?, message: String?, exception: Throwable?) {
        LoggerFactory.getLogger(tag).error(message, exception)
    }

    override fun debug(tag: String?, message: String?) {
        LoggerFactory.getLogger(tag).debug(message)
    }

    override fun error(tag: String?, message: String?) {
        LoggerFactory.getLogger(tag).error(message)
    }

    override fun verbose(tag: String?, message: String?) {
        LoggerFactory.getLogger(tag).trace(message)
    }

    override fun warn(tag: String?, message: String?) {
        LoggerFactory.getLogger(tag).warn(message)
    }

    override fun info(tag: String?, message: String?, exception: Throwable?) {
        LoggerFactory.getLogger(tag).info(message, exception)
    }

}
