/*
 * Creates and caches Firebase Performance traces, at most one per TraceEvent, in a map that
 * PerformanceMonitor clears when a trace finishes.
 */
package app.presenter

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class TraceFactory(private val firebasePerformance: FirebasePerformance) {
    val traces: MutableMap<TraceEvent, Trace> = mutableMapOf()

    fun getTrace(event: TraceEvent, action: TraceAction): Trace? {
        var trace = traces[event]
        // Only START creates a trace; FINISH for an event with no open trace returns null.
        if (trace == null && action == TraceAction.START) {
            trace = firebasePerformance.newTrace(event.type)
            traces[event] = trace
        }
        return trace
    }
}
