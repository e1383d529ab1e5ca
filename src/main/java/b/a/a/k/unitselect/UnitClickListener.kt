package b.a.a.k.unitselect

import android.view.View
import app.engage.facility.ToggleItem

/** Forwards a tap on an item to the presenter.  */
internal class UnitClickListener(private val holder: UnitViewHolder, private val item: ToggleItem) :
    View.OnClickListener {
    @Override
    override fun onClick(v: View?) {
        // Only passes the tap on; the selection state changes when the presenter emits a new
        // model.
        holder.presenter.selectUnit(item)
    }
}
