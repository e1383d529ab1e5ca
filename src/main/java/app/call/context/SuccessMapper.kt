/*
 * Maps any Long, such as a timer tick, to JoinResult.SUCCESS.
 */
package app.call.context

import app.voice.call3.JoinResult
import io.reactivex.rxjava3.functions.Function

object SuccessMapper : Function<Long, JoinResult> {
    override fun apply(t: Long) = JoinResult.SUCCESS
}
