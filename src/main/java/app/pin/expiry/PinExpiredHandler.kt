/*
 * Shows the PIN-setup or fingerprint dialog when a PIN-change event says one is needed. The dialog
 * appears only if the event's activity is a FragmentActivity and no PIN or session-timeout dialog
 * is already visible. Before showing, it clears expirationService.expirationService.pinRequired
 * and makes the dialog non-cancelable. The dialog is registered under the same tag that the
 * duplicate check looks up.
 */
package app.pin.expiry

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.fingerprint.di.FingerprintDialogFragment
import app.sessiontimeout.SessionTimeoutFragment
import com.syvario.uc.settings.pin.PinFragment
import io.reactivex.rxjava3.functions.Consumer

class PinExpiredHandler<T>(private val expirationService: PinExpirationChecker)
    : Consumer<T> {
    override fun accept(t: T) {
        val args = t as PinExpirationService.PinChangeArguments

        expirationService.log.debug("PinExpirationService",
            "Pin Expired or not set; showing Pin Setup dialog. " + args.requestTouchId)

        var fragment: DialogFragment? = null
        val activity = args.event.getActivity()

        // requestPin wins over requestTouchId. If both are false, fragment stays null and nothing
        // is shown.
        if (args.requestPin) {
            fragment = PinFragment()
            val bundle = Bundle()
            bundle.putBoolean("ARG_IS_PIN_RESET", true)
            fragment.arguments = bundle
        } else if (args.requestTouchId) {
            fragment = FingerprintDialogFragment()
        }

        if (fragment != null && activity is FragmentActivity) {
            // Evaluates to true only when a PinFragment under the tag has a dialog that is
            // showing. A missing fragment or missing dialog yields false.
            val isShowingPinFragment =
                (activity.supportFragmentManager.findFragmentByTag("PinFragmentFromBaseActivity") as? PinFragment)?.let {
                    it.dialog?.let {
                        it.isShowing
                    } ?: false
                } ?: false
            if (!isShowingPinFragment) {
                // The forgot-PIN dialog is only checked when the session timeout dialog has no dialog showing state
                val isShowingSessionTimeoutFragment =
                    (activity.supportFragmentManager.findFragmentByTag("SessionTimeoutDialog") as? SessionTimeoutFragment)
                        ?.let {
                            it.dialog?.let {
                                it.isShowing
                            }
                        }
                        ?: (activity.supportFragmentManager.findFragmentByTag("SESSION_TIMEOUT_FORGOT_PIN_DIALOG")
                                as? SessionTimeoutFragment)
                            ?.let {
                                it.dialog?.let {
                                    it.isShowing
                                } ?: false
                            }
                            ?: false
                if (!isShowingSessionTimeoutFragment) {

                    expirationService.expirationService.pinRequired = false
                    fragment.isCancelable = false

                    // This tag matches the lookup above, so a repeated event while this dialog
                    // shows is ignored.
                    fragment.show(activity.supportFragmentManager, "PinFragmentFromBaseActivity")

                }
            }
        }

        // Checked independently of fragment, so the warning is logged even when no dialog was
        // requested.
        if (activity !is FragmentActivity) {
            expirationService.log.warn(
                "PinExpirationService",
                "Activity is not of type FragmentActivity; unable to show PIN change dialog"
            )
        }
    }
}
