package app.chat.info

import android.content.DialogInterface

/**
 * Once the tips dialog closes, records that it was shown and then sends the device settings to the server.
 */
class QuickTipsDismissListener(val owner: MainActivityPresenter) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // The flag is stored before the refresh, so the refresh already sees it.
        this.owner.configurationRepository.putBoolean("quick_tips_shown", true)
        this.owner.deviceSettingsService.saveSettings()
    }
}
