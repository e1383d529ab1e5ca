/*
 * Binds ToggleItems to rows built by UnitViewHolderFactory, one checkable text per row whose
 * label, enabled and checked state come from the item. Assigning items redraws the whole list, and
 * a tap on a row goes to the presenter through UnitClickListener.
 */
package b.a.a.k.unitselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.engage.facility.ToggleItem
import com.syvario.uc.R
import kotlinx.android.synthetic.main.units_item.*

/** Shows a list of checkable facilities or units.  */
class UnitsAdapter(private val viewHolderFactory: UnitViewHolderFactory) : RecyclerView.Adapter<UnitViewHolder>() {
    var items: List<ToggleItem> = emptyList()
        set(newModel) {
            field = newModel
            notifyDataSetChanged()
        }

    @Override
    override fun getItemCount(): Int {
        return items.size
    }

    @Override
    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        val item = items[position]
        holder.units_item_text.setEnabled(item.isEnabled)
        holder.units_item_text.setText(item.name)
        holder.units_item_text.setChecked(item.isSelected())
        // A new listener is set on every bind, so a recycled row reports its current item, not the
        // one it showed before.
        holder.units_item_text.setOnClickListener(UnitClickListener(holder, item))
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.units_item, parent, false)
        return viewHolderFactory.create(view)
    }
}
