package b.a.a.k.unitselect

import android.view.View
import javax.inject.Inject
import javax.inject.Provider

/**
 * Makes [UnitViewHolder]s, handing each the presenter; the factory that @AutoFactory on
 * UnitViewHolder stands for.
 */
class UnitViewHolderFactory @Inject constructor(private val presenterProvider: Provider<ChangeUnitPresenter>) {
    fun create(containerView: View) = UnitViewHolder(containerView, presenterProvider.get())
}
