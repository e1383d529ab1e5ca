/*
 * Builds and manages a PopupWindow holding one clickable row with a text and an icon. The
 * companion's createPopup has to run first: it stores the window and both listeners in the
 * ItemPopup, inflates the layout and wires the row. After that, updateAnchor rebinds the row with
 * a new enabled flag, using the stored listeners, and moves the window to a new anchor. Until
 * createPopup runs, bindClickListeners and updateAnchor do nothing, because the window field is
 * still null.
 */
package app.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.ui.view.ViewUtils
import com.syvario.uc.R

class ItemPopup(private val context: Context) {
    /**
     * Set only by createPopup and reused by updateAnchor when it rebinds the row.
     */
    private var enabledClickListener: OnClickListener? = null
    private var disabledClickListener: OnClickListener? = null
    private var popupWindow: PopupWindow? = null

    /**
     * Each call replaces the row's previous click listener and sets its alpha from
     * ViewUtils.toAlpha(enabled).
     */
    fun bindClickListeners(enabled: Boolean, enabledListener: OnClickListener?, disabledListener: OnClickListener?) {
        popupWindow?.let { popup ->
            val item = popup.contentView.findViewById<LinearLayout>(R.id.popup_item_one)
            item.alpha = ViewUtils.toAlpha(enabled)
            // An enabled row runs the enabled listener and then dismisses the window; a disabled
            // row runs only the disabled listener and leaves the window open.
            item.setOnClickListener { view ->
                if (enabled) {
                    enabledListener?.onClick(view)
                    popupWindow!!.dismiss()
                } else {
                    disabledListener?.onClick(view)
                }
            }
        }
    }

    /**
     * Reuses the window's stored width and height, so only the anchor position is refreshed.
     */
    fun updateAnchor(enabled: Boolean, anchor: View) {
        bindClickListeners(enabled, enabledClickListener, disabledClickListener)
        popupWindow?.let { popup ->
            popup.update(anchor, popup.width, popup.height)
        }
    }

    companion object {

        /**
         * JvmStatic lets Java call ItemPopup.createPopup directly, but Java callers must pass
         * every argument because the defaults are Kotlin-only.
         */
        @JvmStatic
        fun createPopup(itemPopup: ItemPopup,
                        @LayoutRes layoutId: Int,
                        @StringRes resId: Int,
                        enabledClickListener: OnClickListener,
                        disabledClickListener: OnClickListener,
                        enabled: Boolean,
                        width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
                        height: Int = 60,
                        outside: Boolean = true,
                        @DrawableRes icon: Int = R.drawable.ic_phone_icon_white): PopupWindow {

            val popupWindow = PopupWindow(itemPopup.context)
            // Stored before binding, because bindClickListeners reads this field and would skip
            // the row while it is null.
            itemPopup.popupWindow = popupWindow

            itemPopup.enabledClickListener = enabledClickListener
            itemPopup.disabledClickListener = disabledClickListener

            val inflater = itemPopup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent, so the layout must contain the popup_item_one row and its
            // text and icon views, or the lookups below fail.
            popupWindow.contentView = inflater.inflate(layoutId, null)
            popupWindow.contentView.findViewById<TextView>(R.id.popup_item_one_text).setText(resId)
            popupWindow.contentView.findViewById<ImageView>(R.id.popup_item_one_icon).setImageResource(icon)
            itemPopup.bindClickListeners(enabled, enabledClickListener, disabledClickListener)

            val displayMetrics = itemPopup.context.resources.displayMetrics
            // height is taken in dp, so at density 2.0 the default 60 becomes 120 px; width is
            // passed on unconverted, so it must be pixels or MATCH_PARENT.
            val heightInPixels = (height * displayMetrics.density).toInt()

            popupWindow.width = width
            popupWindow.height = heightInPixels
            popupWindow.isOutsideTouchable = outside
            popupWindow.isFocusable = true

            popupWindow.setBackgroundDrawable(null)
            return popupWindow
        }
    }
}
