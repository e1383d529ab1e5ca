/*
 * Wraps Firebase Performance traces keyed by TraceEvent and logs each start and finish. start
 * creates or reuses the event's trace; finish and finishWithError stop it and remove it from the
 * factory's map, so the next start begins a new trace. Finishing an event with no open trace does
 * nothing.
 */
package app.presenter

import app.log.Logger2

class PerformanceMonitor(
    private val traceFactory: TraceFactory,
    private val log: Logger2
) {
    companion object {
        private const val MAX_ERROR_LENGTH = 100
        private const val PM_PREFIX = "[PM]"
    }
    fun start(event: TraceEvent) {
        // With START, getTrace returns the event's existing trace or creates one.
        val finish = traceFactory.getTrace(event, TraceAction.START)
        log.info(PM_PREFIX, "start PM_" + event.type)
        finish?.start()
    }

    fun finish(event: TraceEvent) {
        traceFactory.getTrace(event, TraceAction.FINISH)?.let {
            log.info(PM_PREFIX, "finish PM_" + event.type)

            // Removing it means a later start for this event creates a new trace.
            traceFactory.traces.remove(event)
            it.stop()
        }
    }

    fun finishWithError(event: TraceEvent, error: TraceErrorType, value: String) {
        traceFactory.getTrace(event, TraceAction.FINISH)?.let {
            log.info(PM_PREFIX, "finish PM_" + event.type + " " + error.type)

            // The value is cut to 100 characters, e.g. a 250-character message keeps its first
            // 100, while a 40-character one is kept whole.
            it.putAttribute(error.type, value.substring(0, minOf(MAX_ERROR_LENGTH, value.length)))
            traceFactory.traces.remove(event)
            it.stop()
        }
    }

    /** The inbox search presenter's name for [finishWithError]. */
    fun failTrace(event: TraceEvent, error: TraceErrorType, value: String) = finishWithError(event, error, value)

    /** The login listener's name for [finishWithError]. */
    fun record(event: TraceEvent, error: TraceErrorType, value: String) = finishWithError(event, error, value)

    /** The inbox search presenter's name for [finish]. */
    fun stopTrace(event: TraceEvent) = finish(event)
}
