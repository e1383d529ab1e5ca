/*
 * Shows the "PIN set complete" confirmation dialog as a Completable step. The step completes only
 * when the dialog is dismissed, which is what makes PinChangeResultReceiver's andThen wait before
 * the fingerprint step.
 */
package app.pin.expiry

import android.content.DialogInterface
import com.syvario.uc.R
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

class PinSetupCompleteSubscriber(
        private val receiver: PinChangeResultReceiver) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        receiver.simpleDialogService.showConfirmDialog(
            receiver.resources.resources.getString(R.string.settings_pin_set_pin_complete_title),
            receiver.resources.resources.getString(R.string.settings_pin_set_pin_complete_message),
            PinSetupCompleteSubscriber.DialogDismissHandler(emitter))
    }

    /**
     * Bridges the dialog's dismiss callback to the Completable.
     */
    private class DialogDismissHandler(private val emitter: CompletableEmitter) : DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface) {
            di.dismiss()
            // Without this call the chain would never reach the fingerprint step.
            emitter.onComplete()
        }
    }
}
