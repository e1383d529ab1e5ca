/*
 * Publishes conversation selection changes through a ReplaySubject that keeps one value. A new
 * subscriber first receives the initial empty() value or the latest published SelectedAction.
 */
package app.inbox.action

open class ConversationSelector {
    val selectionSubject: io.reactivex.rxjava3.subjects.ReplaySubject<b.f.a.e<SelectedAction>> = io.reactivex.rxjava3.subjects.ReplaySubject.create(1)

    init {
        selectionSubject.onNext(b.f.a.e.empty())
    }

    open fun publishSelection(conversationId: String?, action: SelectionType?) {
        selectionSubject.onNext(b.f.a.e.e(SelectedAction(action, conversationId)))
    }

    data class SelectedAction(val action: SelectionType? = null, val data: String? = null)

    enum class SelectionType { SELECT, UNSELECT, CLEAR }
}
