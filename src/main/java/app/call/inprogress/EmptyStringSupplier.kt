/*
 * Supplies a Flowable that emits one empty string, the timer fallback when there is no active
 * call.
 */
package app.call.inprogress

import io.reactivex.rxjava3.core.Flowable

object EmptyStringSupplier : () -> Flowable<String> {
    override fun invoke(): Flowable<String> {
        return Flowable.just("")
    }
}
