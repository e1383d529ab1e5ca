/*
 * Shifts every item of the given observable one second later on the io scheduler; errors are not
 * delayed.
 */
package app.chat.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

private object OneSecondDelayMapper : Function<Observable<Any>, Observable<Any>> {
    override fun apply(it : Observable<Any>) : Observable<Any> = it.delay(1, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
}
