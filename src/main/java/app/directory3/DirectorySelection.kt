/*
 * Holds the current directory selection as a replaying stream. select pushes a SelectedAction into
 * a BehaviorSubject and also stores the raw data in selectedData, and selections exposes that
 * subject.
 */
package app.directory3

import app.di.autofactory.DirectoryActionMapper.DirectoryActionKind
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

open class DirectorySelection {
    data class SelectedAction(val action: DirectoryActionKind? = null, val data: String? = null)

    /**
     * A BehaviorSubject replays its latest value, so a new subscriber receives the current
     * selection at once.
     */
    internal val selectedSubject = BehaviorSubject.create<b.f.a.e<SelectedAction>>()
    var selectedData: String? = null

    init {
        // Start with no selection
        selectedSubject.onNext(b.f.a.e.empty())
    }

    open fun select(data: String?, action: DirectoryActionKind? = null) {
        selectedSubject.onNext(b.f.a.e.e(SelectedAction(action, data)))
        // This is set after onNext, so a subscriber that reads selectedData during the emission
        // still sees the previous value.
        selectedData = data
    }

    open fun selections(): Observable<b.f.a.e<SelectedAction>> {
        // Returns the subject typed as an Observable, so callers see only the read side.
        return selectedSubject
    }

}
