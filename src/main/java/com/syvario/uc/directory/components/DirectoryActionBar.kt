package com.syvario.uc.directory.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.util.ItemPopup
import app.util2.ViewUtils
import com.syvario.uc.R
import unnamed.ActionClickListener
import unnamed.DirectoryActionNotifier
import unnamed.DirectoryLongClickListener
import app.directory2.action.DirectoryAction
import app.directory2.actions.ActionListener
import app.directory.ui.DirectoryActionFactory.DirectoryActionType

/**
 * A row of action buttons (the floating menu) that expands and collapses; each button reports its
 * action type to the listener, with whether the bar is enabled.
 */
class DirectoryActionBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var actionListener: ActionListener? = null
    private var actionBarEnabled = true
    /** The urgent action popup that a long press on a call button opened, while it shows. */
    private var popupWindow: PopupWindow? = null

    var isFloatingMenuVisible = false
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    fun getActionListener(): ActionListener? = actionListener

    fun setSupportedActions(actions: List<DirectoryAction?>?) {
        removeAllViews()
        actions.orEmpty().filterNotNull().forEach { action ->
            val button = ImageButton(context)
            button.id = action.id
            button.setImageResource(action.icon)
            button.contentDescription = action.label
            action.buttonColor?.let { button.setBackgroundColor(context.getColor(it)) }
            button.isEnabled = action.enabled
            button.tag = action.type
            button.setOnClickListener(ActionClickListener(if (actionBarEnabled) 0 else 1, this, action.type))
            // A long press on a call button offers its urgent form.
            URGENT_POPUPS[action.type]?.let { button.setOnLongClickListener(DirectoryLongClickListener(it, this, action, this)) }
            addView(button)
        }
        applyMenuVisibility()
    }

    fun setActionBarEnabled(enabled: Boolean) {
        actionBarEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            (child.tag as? DirectoryActionType)?.let { child.setOnClickListener(ActionClickListener(if (enabled) 0 else 1, this, it)) }
        }
    }

    fun expandMenu() {
        isFloatingMenuVisible = true
        applyMenuVisibility()
    }

    /**
     * With animate the buttons fade out before they are hidden.
     */
    fun collapseMenu(animate: Boolean) {
        isFloatingMenuVisible = false
        if (animate) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.animate().alpha(0f).withEndAction { applyMenuVisibility() }
            }
        } else {
            applyMenuVisibility()
        }
    }

    /** Closes the urgent action popup, if one is showing. */
    fun closePopup(active: Boolean) {
        popupWindow?.dismiss()
        popupWindow = null
    }

    /** The bar itself holds the action buttons. */
    val actions: View get() = this

    fun expand() = expandMenu()

    fun collapse(animate: Boolean) = collapseMenu(animate)

    /** Call buttons follow voice readiness. */
    fun setCallingActionsEnabled(enabled: Boolean) = setActionsEnabled(enabled, true)

    /** Every other button follows the XMPP connection. */
    fun setNonCallingActionsEnabled(enabled: Boolean) = setActionsEnabled(enabled, false)

    private fun setActionsEnabled(enabled: Boolean, calling: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if ((child.tag in CALLING_ACTIONS) == calling) child.isEnabled = enabled
        }
    }

    private fun applyMenuVisibility() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.animate().cancel()
            child.alpha = 1f
            child.visibility = if (isFloatingMenuVisible) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private val CALLING_ACTIONS = setOf(DirectoryActionType.CallAction, DirectoryActionType.UrgentCallAction, DirectoryActionType.DialerCallAction)

        /** The urgent popup (DirectoryLongClickListener's kind) that a long press on each call button opens. */
        private val URGENT_POPUPS = mapOf(DirectoryActionType.CallAction to 0, DirectoryActionType.BroadcastCallAction to 1,
            DirectoryActionType.GroupCallAction to 2)

        /**
         * Opens the urgent action popup below [anchor]: its button picks [type] on the bar's
         * listener; while [active] is false the popup's button reports the action as offline.
         */
        @JvmStatic
        fun showPopup(bar: DirectoryActionBar, anchor: LinearLayout, type: DirectoryActionType, @StringRes text: Int, @DrawableRes icon: Int, active: Boolean) {
            val action = DirectoryAction(anchor.id, type, icon, bar.context.getString(text), enabled = active)
            val popup = ItemPopup.createPopup(ItemPopup(bar.context), R.layout.urgent_action_popup, text,
                View.OnClickListener { DirectoryActionNotifier(0, action, bar).invoke() },
                View.OnClickListener { DirectoryActionNotifier(1, action, bar).invoke() }, active, icon = icon)
            bar.popupWindow = popup
            ViewUtils.showBelow(popup, anchor)
        }
    }
}
