package app.directory.subheader

import io.reactivex.rxjava3.core.Observable

class SubheaderStateStore {
    val visibilities = HashMap<SubheaderId, Boolean>()

    val statesSubject = q1.a.h.n.a.u0<SubheaderEvent>()

    val states: Observable<SubheaderEvent> = statesSubject.hide()

    init {
        statesSubject.d(SubheaderEvent(SubheaderId.NONE, false))
    }

    /**
     * A subheader with no recorded visibility counts as expanded, so only collapsed or toggled ids
     * need an entry.
     */
    fun isExpanded(subheaderId: SubheaderId) =
            this.visibilities[subheaderId] ?: true
}
