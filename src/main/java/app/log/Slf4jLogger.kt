package app.log

import org.slf4j.LoggerFactory

/**
 * Delegates every call to an SLF4J logger named by the tag; level is always 4 and isVerbose is a
 * plain field with no effect here.
 */
class Slf4jLogger : Logger2() {
    override val level: Int
        get() = 4
    override var isVerbose: Boolean = true

    override fun debug(tag: String?, message: String?, exception: Throwable?) {
        LoggerFactory.getLogger(tag).e(message, exception)
    }

    override fun warn(tag: String?, message: String?, exception: Throwable?) {
        LoggerFactory.getLogger(tag).c(message, exception)
    }

    override fun info(tag: String?, message: String?) {
        LoggerFactory.getLogger(tag).g(message)
    }

    override fun error(tag: String?, message: String?, exception: Throwable?) {
        LoggerFactory.getLogger(tag).f(message, exception)
    }

    override fun debug(tag: String?, message: String?) {
        LoggerFactory.getLogger(tag).k(message)
    }

    override fun error(tag: String?, message: String?) {
        LoggerFactory.getLogger(tag).d(message)
    }

    override fun verbose(tag: String?, message: String?) {
        LoggerFactory.getLogger(tag).j(message)
    }

    override fun warn(tag: String?, message: String?) {
        LoggerFactory.getLogger(tag).h(message)
    }

    override fun info(tag: String?, message: String?, exception: Throwable?) {
        LoggerFactory.getLogger(tag).a(message, exception)
    }

}
