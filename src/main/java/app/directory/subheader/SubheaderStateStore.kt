package app.directory.subheader

import io.reactivex.rxjava3.core.Observable

class SubheaderStateStore {
    val visibilities = HashMap<SubheaderId, Boolean>()

    val statesSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<SubheaderEvent>()

    val states: Observable<SubheaderEvent> = statesSubject.hide()

    init {
        statesSubject.onNext(SubheaderEvent(SubheaderId.NONE, false))
    }

    /**
     * A subheader with no recorded visibility counts as expanded, so only collapsed or toggled ids
     * need an entry.
     */
    fun isExpanded(subheaderId: SubheaderId) =
            this.visibilities[subheaderId] ?: true

    /** Records the given visibilities over the current ones, as restored device settings give them. */
    fun putVisibilities(states: Map<SubheaderId, Boolean>) {
        visibilities.putAll(states)
    }
}
