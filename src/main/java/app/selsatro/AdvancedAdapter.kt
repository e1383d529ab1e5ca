/*
 * Shows the advanced settings rows in a RecyclerView. getItemViewType maps each item to a view
 * type number, onCreateViewHolder turns that number into a layout and a holder from one of the
 * three injected factories, and onBindViewHolder hands the item to the holder. The owner replaces
 * items and then dispatches change notifications; the adapter itself never notifies.
 */
package app.selsatro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvario.uc.R

class AdvancedAdapter(
        private val advancedItemHeaderViewHolderFactory: DialogState,
        private val advancedItemLabelViewHolderFactory: DialogPresenterFactory,
        private val advancedItemSeparatorViewHolderFactory: ViewState,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var items: List<AdvancedItem> = emptyList()

  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int): Int {
    // Header rows are type 0 and label rows type 1; these numbers must match the branches in
    // onCreateViewHolder.
    return when (items[position]) {
      is AdvancedHeaderItem -> 0
      is AdvancedLabelItem -> 1
    }
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, itemIndex: Int) {
    val holder = viewHolder as AdvancedViewHolder
    val item = items[itemIndex]
    // A holder is bound only when its class fits the item's class; any other pair, or a
    // SimpleViewHolder, is left unbound.
    when {
      holder is ContainerViewHolder && item is AdvancedHeaderItem -> holder.bind(item)
      holder is AdvancedItemViewHolder && item is AdvancedLabelItem -> holder.bind(item)
      holder is SimpleViewHolder -> {}
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (type) {
      0 -> advancedItemHeaderViewHolderFactory.create(
              inflater.inflate(R.layout.advanced_header_item, parent, false)
      )
      1 -> advancedItemLabelViewHolderFactory.create(
              inflater.inflate(R.layout.advanced_label_item, parent, false)
      )
      else -> advancedItemSeparatorViewHolderFactory.create(
              inflater.inflate(R.layout.settings_seperator_item, parent, false)
      )
    }
  }
}
