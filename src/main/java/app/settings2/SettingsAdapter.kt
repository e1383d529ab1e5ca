/*
 * Displays settings rows of four kinds in a RecyclerView: header, label, switch and separator.
 * getItemViewType maps each SettingsItem subtype to a number. onCreateViewHolder inflates that
 * number's layout and hands the view to the matching binder. onBindViewHolder then fills that
 * holder's views from the item at the same position. Listeners are set again on every bind, so a
 * recycled row acts for the item it currently shows.
 */
package app.settings2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.device.view.toAlpha
import app.util.orElseGet
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syvario.uc.R

class SettingsAdapter(
    private val settingsFragmentViewHolderHeaderFactory: HeaderBinder,
    private val settingsFragmentViewHolderLabelFactory: ViewBinder,
    private val settingsFragmentViewHolderSwitchFactory: PresenterBinder,
    private val settingsFragmentViewHolderSeparatorFactory: FooterBinder
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Rows shown, read by position; the property has no custom setter, so assigning a new list
     * does not notify the adapter by itself.
     */
    var items: List<SettingsItem> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * These numbers must match the cases in onCreateViewHolder; for example a SwitchItem yields 2,
     * which inflates settings_switch_item.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Header -> 0
        is LabelItem -> 1
        is SwitchItem -> 2
        is SeparatorItem -> 3
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val baseHolder = holder
        val item = items[position]

        // A holder paired with an item of another kind matches no branch, so that row is left
        // unbound.
        when {
            baseHolder is ContainerViewHolder && item is Header -> {
                baseHolder.containerView.findViewById<TextView>(R.id.settings_header_text).text = item.header
            }
            baseHolder is LabelViewHolder && item is LabelItem -> {
                val background = baseHolder.containerView.findViewById<ConstraintLayout>(R.id.settings_label_background)

                // A disabled label takes neither clicks nor focus, and its texts are dimmed
                // through toAlpha below.
                background.isClickable = item.enabled
                background.isFocusable = item.enabled
                background.isEnabled = item.enabled

                // A fresh listener on each bind ties clicks to this position's item, not the item
                // the recycled holder showed before.
                background.setOnClickListener(LabelClickListener(baseHolder, item))

                val titleView = baseHolder.containerView.findViewById<TextView>(R.id.settings_label_title)
                titleView.text = item.title

                val valueView = baseHolder.containerView.findViewById<TextView>(R.id.settings_label_value)
                valueView.text = item.value

                // The value text is hidden for this id and shown for every other, since a recycled
                // holder may come from this row.
                if (item.id == SettingsItemId.APP_SETTINGS_RESET_HINTS) {
                    baseHolder.containerView.findViewById<TextView>(R.id.settings_label_value).visibility = View.GONE
                } else {
                    valueView.visibility = View.VISIBLE
                }

                titleView.alpha = item.enabled.toAlpha()
                valueView.alpha = item.enabled.toAlpha()

                // A set color is a resource id resolved through the row's context for both texts;
                // the null case goes to LabelColorBinder.
                item.color?.let {
                    titleView.setTextColor(baseHolder.itemView.context.getColor(it))
                    valueView.setTextColor(baseHolder.itemView.context.getColor(it))
                } orElseGet LabelColorBinder(baseHolder, item)
            }
            baseHolder is SwitchViewHolder && item is SwitchItem -> {
                val titleView = baseHolder.containerView.findViewById<TextView>(R.id.settings_switch_title)
                val valueView = baseHolder.containerView.findViewById<SwitchMaterial>(R.id.settings_switch_value)

                // Clearing the listener first stops the isChecked change below from reaching a
                // listener bound to an earlier item.
                valueView.setOnCheckedChangeListener(null)

                titleView.text = item.title
                titleView.alpha = item.enabled.toAlpha()

                if (valueView.isChecked != item.checked) {
                    valueView.isChecked = item.checked
                }

                valueView.isEnabled = item.enabled
                valueView.setOnCheckedChangeListener(SwitchCheckedListener(baseHolder, item))
            }
            baseHolder is SeparatorViewHolder && item is SeparatorItem -> { /* Nothing to bind. */
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Unknown view types fall back to a label row.
        return when (viewType) {
            // Inflating with the parent but without attaching gives the view the parent's layout
            // params, since RecyclerView adds the view itself.
            0 -> settingsFragmentViewHolderHeaderFactory.create(inflater.inflate(R.layout.settings_header_item,
                parent, false))
            1 -> settingsFragmentViewHolderLabelFactory.create(inflater.inflate(R.layout.settings_label_item,
                parent, false))
            2 -> settingsFragmentViewHolderSwitchFactory.create(inflater.inflate(R.layout.settings_switch_item,
                parent, false))
            3 -> settingsFragmentViewHolderSeparatorFactory.create(inflater.inflate(R.layout.settings_seperator_item,
                parent, false))
            else -> settingsFragmentViewHolderLabelFactory.create(inflater.inflate(R.layout.settings_label_item,
                parent, false))
        }
    }
}
