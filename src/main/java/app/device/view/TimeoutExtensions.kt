package app.device.view

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Fails with a TimeoutException when the first item does not arrive within the given time; once
 * the first item has arrived, later items may take as long as they need.
 */
fun <T : Any> Observable<T>.withTimeout(timeout: Long, unit: TimeUnit): Observable<T> =
    timeout(Observable.timer(timeout, unit), { Observable.never<Long>() })
