/*
 * Drives LoggingUncaughtExceptionHandler directly with a recording logger and a recording previous
 * handler, so no thread really dies. It checks that the crash is logged and handed on, even when
 * logging throws. It also checks that run() installs the handler as the JVM default.
 */
package app.crash

import app.log.Logger2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** Uncaught exceptions are logged, then handed to the handler that was installed before. */
class LoggingUncaughtExceptionHandlerTest {

    /**
     * Captured when each test instance is built and put back in restore(), because running the
     * task replaces the JVM-wide default handler for every later test.
     */
    private val previousDefault = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Only the three-argument error records anything; with failing set it throws instead, so the
     * handler's own logging step fails.
     */
    private class RecordingLogger(private val failing: Boolean = false) : Logger2() {
        val errors = mutableListOf<Throwable?>()
        override fun error(tag: String?, message: String?, exception: Throwable?) {
            if (failing) throw IllegalStateException("log down")
            errors += exception
        }
        override fun debug(tag: String?, message: String?, exception: Throwable?) {}
        override fun warn(tag: String?, message: String?, exception: Throwable?) {}
        override fun info(tag: String?, message: String?) {}
        override fun debug(tag: String?, message: String?) {}
        override fun error(tag: String?, message: String?) {}
        override val level: Int get() = 4
        override fun info(tag: String?, message: String?, exception: Throwable?) {}
        override var isVerbose: Boolean = false
        override fun verbose(tag: String?, message: String?) {}
        override fun warn(tag: String?, message: String?) {}
    }

    /**
     * Every throwable the wrapped previous handler receives, in order.
     */
    private val passedOn = mutableListOf<Throwable>()
    private val defaultHandler = Thread.UncaughtExceptionHandler { _, t -> passedOn += t }

    @After
    fun restore() = Thread.setDefaultUncaughtExceptionHandler(previousDefault)

    @Test
    fun crashIsLoggedAndPassedOn() {
        val log = RecordingLogger()
        val crash = RuntimeException("crash")
        LoggingUncaughtExceptionHandler(defaultHandler, log).uncaughtException(Thread.currentThread(), crash)
        // The crash is logged once, as the very same throwable.
        assertEquals(listOf<Throwable?>(crash), log.errors)
        assertEquals(listOf<Throwable>(crash), passedOn)
    }

    @Test
    fun failingLoggerStillPassesTheCrashOn() {
        val crash = RuntimeException("crash")
        // The logger throws here, yet the crash still reaches the previous handler, and no
        // exception escapes the call, or the test would fail.
        LoggingUncaughtExceptionHandler(defaultHandler, RecordingLogger(failing = true))
            .uncaughtException(Thread.currentThread(), crash)
        assertEquals(listOf<Throwable>(crash), passedOn)
    }

    @Test
    fun runningTheTaskInstallsTheHandler() {
        val handler = LoggingUncaughtExceptionHandler(defaultHandler, RecordingLogger())
        // run() sets this handler as the default; restore() undoes it after the test.
        handler.run()
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler())
    }
}
