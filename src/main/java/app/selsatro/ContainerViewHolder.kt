/*
 * Header row holder that writes the header text into its title view; @AutoFactory generates a
 * factory for creating it.
 */
package app.selsatro

import android.view.View
import android.widget.TextView
import com.syvario.uc.R
import com.google.auto.factory.AutoFactory

@AutoFactory
class ContainerViewHolder(val containerView: View) : AdvancedViewHolder(containerView) {

    /** Shows the header's text. */
    fun bind(item: AdvancedHeaderItem) {
        containerView.findViewById<TextView>(R.id.advanced_header_item_title).text = item.header
    }
}
