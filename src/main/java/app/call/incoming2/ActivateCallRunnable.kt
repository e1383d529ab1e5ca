/*
 * An RxJava Action whose run asks the receiver to activate the call with these session and call
 * ids.
 */
package app.call.incoming2

import io.reactivex.rxjava3.functions.Action

internal class ActivateCallRunnable(
    private val receiver: IncomingCallReceiver,
    private val sessionId: String,
    private val callId: String
) : Action {

    override fun run() {
        receiver.activateCall(sessionId, callId)
    }
}
