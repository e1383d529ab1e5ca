package app.voice.call3

import app.signaling.externalcall.CallResult
import io.reactivex.rxjava3.functions.Function

/**
 * Takes the join outcome out of the external-call service's reply.
 */
object ExtractCallIdMapper : Function<CallResult, JoinResult> {
    override fun apply(result: CallResult): JoinResult = result.status
}
