package app.settings2

import android.view.View

class LabelClickListener(viewHolder: LabelViewHolder, item: LabelItem) : View.OnClickListener {

    private val viewHolder = viewHolder

    private val item = item

    /**
     * Each label id maps to one callback on the fragment; the callback names do not match the ids,
     * so keep this mapping when renaming either side.
     */
    override fun onClick(_v: View?) {
        val actionHandler = viewHolder.actionHandler

        when (item.id) {
            SettingsItemId.BACK -> actionHandler.view.onBack()
            SettingsItemId.CHANGE_PHONE_DIALER -> actionHandler.view.hideContent()
            SettingsItemId.CHANGE_PIN -> actionHandler.view.showEmpty()
            SettingsItemId.CHANGE_TAB -> actionHandler.view.showContent()
            SettingsItemId.SETTINGS_CHANGED -> actionHandler.view.onSettingsChanged()
            SettingsItemId.SETTINGS_DISMISSED -> actionHandler.view.onDismiss()
        }
    }
}
