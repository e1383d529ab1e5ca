/*
 * Unwraps a TimeoutWrapper to the value it holds, for the timeout chain's output.
 */
package app.content.rx

import io.reactivex.rxjava3.functions.Function

object ObservableTimeoutValueExtractor : Function<TimeoutWrapper<Any?>, Any?> {
    override fun apply(wrapper: TimeoutWrapper<Any?>): Any? {
        return wrapper.getValue()
    }
}
