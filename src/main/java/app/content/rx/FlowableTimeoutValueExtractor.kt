/*
 * Unwraps a TimeoutWrapper to the value it holds for the timeout chain.
 */
package app.content.rx

import io.reactivex.rxjava3.functions.Function

object FlowableTimeoutValueExtractor : Function<TimeoutWrapper<Any?>, Any?> {
    override fun apply(wrapper: TimeoutWrapper<Any?>): Any? {
        return wrapper.getValue()
    }
}
