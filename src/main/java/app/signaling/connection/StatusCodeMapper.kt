/*
 * Reduces a signal to its static header sequence, the Int that SpecialCodeFilter and
 * ErrorStateMapper compare.
 */
package app.signaling.connection

import com.syvario.uc.core.signaling.signals.Signal
import io.reactivex.rxjava3.functions.Function

object StatusCodeMapper : Function<Signal, Int> {
    override fun apply(response: Signal) = response.staticHeader.sequence
}
