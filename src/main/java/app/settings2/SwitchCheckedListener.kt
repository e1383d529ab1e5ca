/*
 * Reacts to switch toggles by item id. The fingerprint, prioritized-sort and large-font switches
 * each log an analytics event and apply the change through the holder's SettingsActionHandler.
 * Other ids are ignored.
 */
package app.settings2

import android.widget.CompoundButton
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class SwitchCheckedListener(viewHolder: SwitchViewHolder, item: SwitchItem) : CompoundButton.OnCheckedChangeListener {

    private val viewHolder = viewHolder

    private val item = item

    override fun onCheckedChanged(_button: CompoundButton?, checked: Boolean) {
        val actionHandler = viewHolder.actionHandler

        when (item.id) {
            SettingsItemId.SECURITY_SET_FINGERPRINT -> switchFingerprint(checked, actionHandler)
            SettingsItemId.APP_SETTINGS_PLC_PRIORITIZED -> switchLoadingIndicator(checked, actionHandler)
            SettingsItemId.APP_SETTINGS_LARGE_FONT -> switchLargeFont(checked, actionHandler)
            else -> {}
        }
    }

    private fun switchLoadingIndicator(checked: Boolean, actionHandler: SettingsActionHandler) {
        val trackingEvent = when (checked) {
            true -> "PLCPrioritizedSortOn"
            else -> "PLCPrioritizedSortOff"
        }

        actionHandler.analytics.logEvent(trackingEvent)
        // SettingsFragment forwards this to its presenter's setLoading.
        actionHandler.view.setLoading(checked)
    }

    private fun switchFingerprint(checked: Boolean, actionHandler: SettingsActionHandler) {
        actionHandler.biometricAuthentication.setEnabled(checked)
        // This runs with true on every toggle, whether the switch is turned on or off.
        actionHandler.preferenceHelper.setRequestedBiometricId(true)

        // If enabling did not take effect, for example checked is true but isEnabled still reads
        // false, the fragment shows the fingerprint dialog through onRetry.
        if (checked && !actionHandler.biometricAuthentication.isEnabled) {
            actionHandler.view.onRetry()
        }

        val trackingEvent = when (checked) {
            true -> "FingerprintAuthenticationEnabled"
            else -> "FingerprintAuthenticationDisabled"
        }

        actionHandler.analytics.logEvent(trackingEvent)
    }

    private fun switchLargeFont(checked: Boolean, actionHandler: SettingsActionHandler) {
        val fontSizeService = actionHandler.fontSizeService

        when (checked) {
            // The event is logged before the write starts, so it is recorded even if the write
            // later fails.
            true -> fontSizeService.analytics.logEvent("ChangeFontSizeToLarge")
            else -> fontSizeService.analytics.logEvent("ChangeFontSizeToMedium")
        }

        val callable = LargeFontsCallable(fontSizeService, checked)
        // The write runs on an IO thread. Completion does nothing, and FontSizeErrorHandler logs
        // any error. The returned Disposable is not kept, so the write is not cancelled when the
        // view goes away.
        Completable.fromSupplier(callable)
            .subscribeOn(Schedulers.io())
            .subscribe(EmptyAction, FontSizeErrorHandler(fontSizeService))
    }
}
