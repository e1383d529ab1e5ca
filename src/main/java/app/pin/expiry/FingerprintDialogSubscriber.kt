/*
 * Runs as the second step of the Completable chain built in PinChangeResultReceiver, after the
 * setup-complete dialog is dismissed. It handles the fingerprint dialog only when biometrics are
 * available and the stored "requestedBiometricId" flag is not yet true.
 */
package app.pin.expiry

import app.fingerprint.di.FingerprintDialogFragment
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

class FingerprintDialogSubscriber(
        private val receiver: PinChangeResultReceiver) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        // A missing "requestedBiometricId" key reads as false, so a device that never stored the
        // flag takes this branch.
        if (receiver.biometricAuthentication.isAvailable() &&
            !receiver.preferenceHelper
            .preferences
            .getBoolean("requestedBiometricId", false)) {
            val fingerprintDialog = FingerprintDialogFragment()
            fingerprintDialog.isCancelable = false
            receiver.dialogUtils
                .removeFragment(
                    "fingerprint_fragment_dialog_tag",
                    fingerprintDialog
                )
        }
        // Completes on both branches, so the chain always finishes without error from this step.
        emitter.onComplete()
    }
}
