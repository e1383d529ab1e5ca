/*
 * Passes only TimeoutValue wrappers, so real DataValue items are rejected.
 */
package app.content.rx

import io.reactivex.rxjava3.functions.Predicate

object ObservableTimeoutFilter : Predicate<TimeoutWrapper<Any?>> {
    override fun test(wrapper: TimeoutWrapper<Any?>): Boolean {
        return wrapper is TimeoutValue
    }
}
