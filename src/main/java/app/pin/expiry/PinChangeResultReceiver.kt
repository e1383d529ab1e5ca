/*
 * Receives the broadcast that reports the outcome of a PIN change and reacts with dialogs. A
 * non-empty "pin_result" extra means failure and shows an error message. Otherwise the receiver
 * stores PinStatus.YES. A logged-in user then gets a confirmation dialog followed by the
 * fingerprint step, each a Completable. A user who is not logged in gets a plain success message.
 * The receiver exposes its resources, dialog helpers, biometrics and preferences as public fields
 * so that PinSetupCompleteSubscriber and FingerprintDialogSubscriber can read them.
 */
package app.pin.expiry

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.fingerprint.BiometricAuthentication
import app.log.Logger2
import app.settings.PreferenceHelper
import app.settings.SettingsStore
import app.ui.common.FragmentDialogHelper
import app.util.FragmentHelper
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

class PinChangeResultReceiver(
    private val pinFragmentView: PinView,
    val resources: ResourcesHolder,
    private val configurationRepository: SettingsStore,
    val dialogUtils: FragmentHelper,
    val biometricAuthentication: BiometricAuthentication,
    val preferenceHelper: PreferenceHelper,
    val simpleDialogService: FragmentDialogHelper,
    private val log: Logger2
) : BroadcastReceiver() {

    @SuppressLint("RxLeakedSubscription")
    override fun onReceive(context: Context?, intent: Intent?) {
        // The PIN view is closed before the result is read, so it closes on success and on failure
        // alike.
        pinFragmentView.close()
        val failedReason = intent?.getStringExtra("pin_result")

        // Both a missing extra (null) and an empty string count as success.
        if (!failedReason.isNullOrEmpty()) {
            log.debug("PinChangeResultReceiver", "Problem while setting PIN.")
            val dialogTitle = resources.resources.getString(R.string.failed_pin_title)
            val dialogMsg = resources.resources.getString(R.string.failed_pin_message)
            simpleDialogService.showMessageDialog(dialogTitle, dialogMsg)
        } else {
            // The status is stored before the logged-in check, so both success branches persist
            // it.
            configurationRepository.putPinStatus(PinStatus.YES)
            log.debug("PinChangeResultReceiver", "Setting PIN Successful.")
            if (pinFragmentView.isLoggedIn()) {
                // Completable.create defers each subscriber until subscription, and andThen starts
                // the fingerprint step only after the first one completes.
                val pinSetupComplete = Completable.create(PinSetupCompleteSubscriber(this))
                val fingerprintDialog = Completable.create(FingerprintDialogSubscriber(this))

                pinSetupComplete
                    .andThen(fingerprintDialog)
                    .subscribe(NoOpAction.INSTANCE, Consumer<Throwable>
                    { error -> log.error("PinChangeResultReceiver", "Error showing pop-up") }
                    )
            } else {
                val successMsg = resources.resources.getString(R.string.settings_pin_set_pin_success_message)
                simpleDialogService.showMessageDialog(successMsg, "")

            }
        }
    }

    /**
     * Success callback for the chain: there is nothing to do when both dialogs finish.
     */
    private class NoOpAction : Action {
        companion object {
            val INSTANCE = NoOpAction()
        }

        override fun run() {}
    }

}
