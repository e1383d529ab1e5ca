package b.a.a.k.unitselect

import app.engage.facility.ToggleItem
import io.reactivex.rxjava3.core.Observable

/** Presenter for the change-unit screen.  */
interface ChangeUnitPresenter {

    /** Emits the facilities and units to show.  */
    fun model(): Observable<ChangeUnitModel>

    /** Called when the user taps an item.  */
    fun selectUnit(item: ToggleItem)
}
