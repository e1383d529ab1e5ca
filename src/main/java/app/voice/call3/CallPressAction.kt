/*
 * Produces the Completable for a call press: with a cellular call present it shows a toast and
 * completes at once, otherwise it sends "CallPress" and passes that stream, shared via
 * publish().autoConnect(), to awaitCallStart.
 */
package app.voice.call3

import com.syvario.uc.R
import io.reactivex.rxjava3.core.Completable

class CallPressAction(private val controller: CallPressDispatcher): () -> Completable
{
    override fun invoke(): Completable {
        with (this.controller.controller.signalingManager)
        {
            if (voiceCurrentCallList.hasCellularCall()) {
                toastDialog.showToastResource(R.string.voice_cellular_call_present)
                return Completable.complete()
            }

            return awaitCallStart(signalingConnection.send("CallPress").publish().autoConnect())
        }
    }
}
