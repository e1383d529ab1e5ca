/*
 * Routes a tap on a settings label to a SettingsFragmentCallbacks method chosen by the item's id.
 * It reaches the fragment through the holder's SettingsActionHandler.
 */
package app.settings2

import android.view.View

class LabelClickListener(viewHolder: LabelViewHolder, item: LabelItem) : View.OnClickListener {

    private val viewHolder = viewHolder

    private val item = item

    override fun onClick(_v: View?) {
        val actionHandler = viewHolder.actionHandler

        // Ids without a branch ignore the tap. For example, PROFILE_UNIT calls onBack, which in
        // SettingsFragment logs an event and opens the unit screen.
        when (item.id) {
            SettingsItemId.PROFILE_UNIT -> actionHandler.view.onBack()
            SettingsItemId.PROFILE_PHONE_DIALER -> actionHandler.view.hideContent()
            SettingsItemId.SECURITY_SET_PIN -> actionHandler.view.showEmpty()
            SettingsItemId.APP_SETTINGS_RESET_HINTS -> actionHandler.view.showContent()
            SettingsItemId.APP_SETTINGS_LEFT_TAB -> actionHandler.view.onSettingsChanged()
            SettingsItemId.APP_SETTINGS_RIGHT_TAB -> actionHandler.view.onDismiss()
            else -> {}
        }
    }
}
