package app.selsatro

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvario.uc.R
import com.syvario.uc.ui.view.ClearableEditText
import app.settings.PreferenceHelper
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

/**
 * The factory supplies the Provided values; only the row view is passed at creation.
 */
@AutoFactory
class AdvancedItemViewHolder(
    @Provided val selsaTroActionHandler: AdvancedItemActionHandler,
    @Provided val presenter: AdvancedPresenterImpl,
    @Provided val preferenceHelper: PreferenceHelper,
    @Provided val context: Activity,
    val containerView: View
): AdvancedViewHolder(containerView) {

    /**
     * Shows the row's title and value; the value can be edited only on an enabled field row.
     */
    fun bind(item: AdvancedLabelItem) {
        containerView.findViewById<TextView>(R.id.advanced_label_item_title).text = item.title
        containerView.findViewById<ClearableEditText>(R.id.advanced_label_item_field).apply {
            setText(item.value)
            isEnabled = item.enabled && item.isField
            // A field that can't be edited leaves a tap on it to its row.
            isClickable = isEnabled
            isLongClickable = isEnabled
            onFocusChangeListener = AdvancedItemFocusListener(this@AdvancedItemViewHolder, item)
        }
        containerView.isEnabled = item.enabled
        containerView.setOnClickListener(AdvancedItemClickListener(this, item))
    }
}
