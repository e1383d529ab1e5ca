package com.syvario.uc.directory.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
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

    var isFloatingMenuVisible = false
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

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
            button.setOnClickListener { actionListener?.onDirectoryAction(action.type, actionBarEnabled) }
            addView(button)
        }
        applyMenuVisibility()
    }

    fun setActionBarEnabled(enabled: Boolean) {
        actionBarEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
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

    private companion object {
        val CALLING_ACTIONS = setOf(DirectoryActionType.CallAction, DirectoryActionType.UrgentCallAction, DirectoryActionType.DialerCallAction)
    }
}
