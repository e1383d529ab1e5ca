/*
 * Drives PerformanceMonitor through a TraceFactory over a FirebasePerformance instance and reads
 * back the factory's traces map, keyed by TraceEvent, to see which traces exist and whether they
 * run. JUnit builds fresh fields for each test, so the map starts empty every time.
 */
package app.presenter

import app.log.Slf4jLogger
import com.google.firebase.perf.FirebasePerformance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Performance traces: one per event, started on start, stopped and dropped on finish. */
class PerformanceMonitorTest {

    private val factory = TraceFactory(FirebasePerformance())
    private val monitor = PerformanceMonitor(factory, Slf4jLogger())

    @Test
    fun startThenFinishStopsTheTraceAndForgetsIt() {
        monitor.start(TraceEvent.LOGIN)
        // getValue throws if start made no trace for LOGIN, so this line is itself a check that
        // one exists.
        val trace = factory.traces.getValue(TraceEvent.LOGIN)
        assertEquals("login", trace.name)
        assertTrue(trace.isRunning)

        monitor.finish(TraceEvent.LOGIN)
        assertFalse(trace.isRunning)
        assertFalse(factory.traces.containsKey(TraceEvent.LOGIN))
    }

    @Test
    fun finishWithoutStartCreatesNoTrace() {
        // Neither call may add an entry, because finishing an event that was never started leaves
        // the map untouched.
        monitor.finish(TraceEvent.SEARCH)
        monitor.finishWithError(TraceEvent.SEARCH, TraceErrorType.ERROR, "boom")
        assertTrue(factory.traces.isEmpty())
    }

    @Test
    fun errorValueIsCutToOneHundredCharacters() {
        monitor.start(TraceEvent.INBOX_SEARCH)
        val trace = factory.traces.getValue(TraceEvent.INBOX_SEARCH)
        // 250 characters go in and the attribute keeps only the first 100, under "Timeout" for
        // TIMEOUT; the trace is also stopped, as finish would do.
        monitor.finishWithError(TraceEvent.INBOX_SEARCH, TraceErrorType.TIMEOUT, "x".repeat(250))
        assertEquals("x".repeat(100), trace.getAttribute("Timeout"))
        assertFalse(trace.isRunning)
    }
}
