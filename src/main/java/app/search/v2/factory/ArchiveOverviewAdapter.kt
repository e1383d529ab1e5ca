/*
 * Feeds the archive overview RecyclerView from a mutable list of header and item rows. Each row's
 * class decides its view type. The type picks which layout is inflated and which holder wraps it.
 * Binding then fills that holder from the row at the same position. Callers replace the contents
 * of items and must then notify the adapter themselves, since nothing here watches the list.
 */
package app.search.v2.factory

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

class ArchiveOverviewAdapter (
    private val headerHolderFactory: SearchModule,
    private val itemHolderFactory: SearchFactoryHelper,
    private val log: Logger2
) : RecyclerView.Adapter<OverviewViewHolder>()  {

    /**
     * The owner changes this list in place and replaces it wholesale. Its size is the item count,
     * so any change needs a notify call before the list is next laid out.
     */
    var items: ArrayList<ArchiveItem> = ArrayList()

    enum class ViewType {
        HEADER,
        ITEM
    }


    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Returns the enum ordinal (HEADER 0, ITEM 1). onCreateViewHolder maps it back through the
     * same enum, so both directions stay consistent if the enum is reordered.
     */
    override fun getItemViewType(position: Int): Int {

        return when (this.items[position]) {
            is ArchiveItem.Header -> ViewType.HEADER.ordinal
            is ArchiveItem.Item -> ViewType.ITEM.ordinal
        }
    }

    override fun onBindViewHolder(holder: OverviewViewHolder, position: Int) {
        val model = this.items[position]
        // A row is bound only when its class matches the holder kind. Any other pairing is logged,
        // and the view keeps whatever it showed before.
        when {
            holder is OverviewViewHolder.ContainerViewHolder && model is ArchiveItem.Header -> {
                val view = holder.itemView.findViewById<TextView>(R.id.section_name)
                view.text = model.title
            }
            holder is OverviewViewHolder.HandlerViewHolder && model is ArchiveItem.Item -> {
                holder.itemView.findViewById<TextView>(R.id.archive_overview_title).apply {
                    this.text = model.title
                }

                // The count view is removed from layout (GONE, taking no space) when
                // isCountVisible is false, though its text is still set below.
                holder.itemView.findViewById<TextView>(R.id.archive_overview_count).apply {
                    this.visibility = when (model.isCountVisible) {
                        true -> View.VISIBLE
                        false -> View.GONE
                    }
                }

                holder.itemView.findViewById<TextView>(R.id.archive_overview_count).apply {
                    this.text = model.count
                }

                // With no colour the tint is cleared, so a recycled view does not keep an earlier
                // row's colour.
                model.color?.let {
                    holder.itemView.findViewById<TextView>(R.id.archive_overview_count).apply {
                        this.background.setTint(it)
                    }
                } ?: holder.itemView.findViewById<TextView>(R.id.archive_overview_count).background.setTintList(null)

                holder.itemView.findViewById<ConstraintLayout>(R.id.archive_overview_item).apply {
                    // A new listener is set on each bind, replacing the one left by whichever row
                    // this recycled view showed before.
                    this.setOnClickListener(ItemClickListener(holder, model))
                }
            }
            else -> {
                this@ArchiveOverviewAdapter.log.warn("ArchiveOverviewAdapter", "Cannot bind ${model::class.java.simpleName} to ${holder::class.java.simpleName}")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverviewViewHolder {

        val inflateFunction = LayoutInflateFunction(parent)

        // Unknown view types fall back to the item layout
        return when (ViewType.values().getOrNull(viewType) ?: ViewType.ITEM) {
            ViewType.HEADER -> {
                inflateFunction(R.layout.list_item_sections_layout)
                    .let { headerHolderFactory.create(it) }
            }
            ViewType.ITEM -> {
                inflateFunction(R.layout.archive_overview_item)
                    .let {
                        // Asks the provider for an action handler each time an item holder is
                        // created, and hands it to that holder.
                        val actionHandler = itemHolderFactory.factoryProvider.get()
                        OverviewViewHolder.HandlerViewHolder(it, actionHandler)
                    }
            }
        }
    }
}
