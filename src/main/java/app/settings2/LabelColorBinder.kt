/*
 * Colors a label row's title and value text from theme attributes, depending on whether the item
 * is enabled.
 */
package app.settings2

import android.view.View
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

class LabelColorBinder(viewHolder: LabelViewHolder, item: LabelItem) : (() -> Unit) {

    private val viewHolder = viewHolder

    private val item = item

    override operator fun invoke() {
        // Enabled rows use the primary title color and the secondary value color. Disabled rows
        // shift each one step dimmer, to secondary and tertiary. Each cast fails if the cached
        // view is null or is not this TextView widget.
        if (item.enabled) {
            (viewHolder.getCachedView(R.id.settings_label_title) as TextView).setTextColorFromAttr(viewHolder.itemView, android.R.attr.textColorPrimary)
            (viewHolder.getCachedView(R.id.settings_label_value) as TextView).setTextColorFromAttr(viewHolder.itemView, android.R.attr.textColorSecondary)
        } else {
            (viewHolder.getCachedView(R.id.settings_label_title) as TextView).setTextColorFromAttr(viewHolder.itemView, android.R.attr.textColorSecondary)
            (viewHolder.getCachedView(R.id.settings_label_value) as TextView).setTextColorFromAttr(viewHolder.itemView, android.R.attr.textColorTertiary)
        }
    }

    /**
     * Sets the text color to the color the given theme attribute resolves to in the context of [itemView].
     */
    private fun TextView.setTextColorFromAttr(itemView: View, attr: Int) {
        // The array holds a single attribute, so the resolved color sits at index 0. getColor
        // falls back to 0 when the theme does not define the attribute.
        val attributes = itemView.context.obtainStyledAttributes(intArrayOf(attr))
        try {
            setTextColor(attributes.getColor(0, 0))
        } finally {
            attributes.recycle()
        }
    }
}
