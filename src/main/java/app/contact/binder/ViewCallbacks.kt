package app.contact.binder

import android.view.View

/**
 * What a staff row's presenter changes on the row: its action bar (shown, expanded), the urgent
 * action popup and the group caret.
 */
interface ViewCallbacks {
    fun setEnabled(enabled: Boolean)
    fun setSelected(selected: Boolean)
    fun confirmAction(multiple: Boolean, action: (View) -> Unit)
    fun setGroupMode(groupMode: Boolean)
}
