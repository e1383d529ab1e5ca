package b.a.a.k.unitselect

import app.engage.facility.ToggleItem
import q1.a.h.b.s

/** Presenter for the change-unit screen.  */
interface ChangeUnitPresenter {

    /** Emits the facilities and units to show.  */
    fun model(): s<ChangeUnitModel>

    /** Called when the user taps an item.  */
    fun selectUnit(item: ToggleItem)
}
