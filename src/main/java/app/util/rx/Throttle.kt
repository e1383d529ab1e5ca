package app.util.rx

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Lets at most one refresh trigger through per [timeout]: the first at once, and, when [emitLast]
 * is set, the latest one held back at the end of the window.
 */
fun <T : Any> Observable<T>.throttleRefresh(timeout: Long, unit: TimeUnit, emitLast: Boolean): Observable<T> =
    throttleLatest(timeout, unit, emitLast)
