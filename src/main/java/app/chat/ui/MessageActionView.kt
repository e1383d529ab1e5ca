/*
 * View holder for a system message that exposes up to two actions from its overflow items. A tap
 * opens a dialog for the first enabled item with order 1. A long press adds the first enabled item
 * with order 2 to a context menu, whose click goes to the chat action handler. Both read the
 * current state when the user interacts.
 */
package app.chat.ui

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.ContextMenu
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.chat.info.ColorResolver
import app.chat.data.ChatClickAction
import app.chat.data.OverflowItem
import app.chat.data.SystemMessage
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.syvario.uc.R

@AutoFactory
class MessageActionView(
    override val containerView: View,
    @Provided val activity: Activity,
    @Provided val chatActionHandler: ChatActionHandler,
    @Provided val colorResources: ColorResolver
) : BaseViewHolder(containerView), View.OnCreateContextMenuListener {

    /**
     * Message bound to this holder; while it is null, taps do nothing and the context menu stays
     * empty.
     */
    var state: SystemMessage? = null


    init {
        // Registering makes the activity the view's menu listener, so the next line must follow to
        // make this holder supply the menu items.
        activity.registerForContextMenu(containerView)
        itemView.setOnCreateContextMenuListener(this)

            itemView.setOnClickListener {
                val builder = AlertDialog.Builder(activity)

                // If no item with order 1 is enabled, the builder is dropped and no dialog
                // appears.
                state?.overflow?.items?.filter { it.order == 1 && it.enabled }?.firstOrNull()?.apply {

                    val textView = TextView(activity)
                    textView.setTextColor(Color.BLACK)
                    textView.ellipsize = TextUtils.TruncateAt.END
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22F)
                    textView.setPadding(10, 20, 10, 20)
                    textView.text = title
                    textView.gravity = Gravity.CENTER
                    builder.setCustomTitle(textView)

                    // Not cancelable, so only its two buttons close the dialog.
                    builder.setCancelable(false)
                    builder.setPositiveButton(R.string.directory_action_call, ConfirmClickListener(this, this@MessageActionView, builder))
                    builder.setNegativeButton(R.string.cancel) { dialog, id ->
                        dialog.dismiss()
                    }
                    builder.create().show()
                }
            }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        // Adds at most one entry, using the item's own id, order and title.
        state?.overflow?.items?.filter { it.order == 2 && it.enabled }?.firstOrNull()?.apply {

            menu.add(0, id, order, title)
                .setOnMenuItemClickListener(MessageMenuItemClickListener(this, this@MessageActionView, menu))
        }
    }

    private class MessageMenuItemClickListener(
        val overflowItem: OverflowItem<*>,
        val messageActionView: MessageActionView,
        menu: ContextMenu) : MenuItem.OnMenuItemClickListener {

        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            // The cast throws ClassCastException if the item's click action is not a
            // ChatClickAction.
            messageActionView.chatActionHandler.handleAction(overflowItem.onClickAction as ChatClickAction)
            return true
        }
    }


}
