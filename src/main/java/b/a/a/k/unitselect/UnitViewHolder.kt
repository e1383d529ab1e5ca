package b.a.a.k.unitselect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import kotlinx.android.extensions.LayoutContainer

/** Holds one row of the facilities or units list.  */
@AutoFactory
class UnitViewHolder internal constructor(override val containerView: View, @param:Provided val presenter: ChangeUnitPresenter) :
    RecyclerView.ViewHolder(containerView), LayoutContainer
