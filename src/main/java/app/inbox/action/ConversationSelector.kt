package app.inbox.action

open class ConversationSelector {
    /**
     * Created with a capacity argument of 1.
     */
    val selectionSubject: q1.a.h.n.c<b.f.a.e<SelectedAction>> = q1.a.h.n.c.v0(1)

    init {
        // Emits once at construction, so the subject holds a value before any publishSelection
        // call.
        selectionSubject.d(b.f.a.e.b_4)
    }

    open fun publishSelection(conversationId: String?, action: SelectionType?) {
        selectionSubject.d(b.f.a.e.e(SelectedAction(action, null)))
    }

    data class SelectedAction(val action: SelectionType? = null, val data: String? = null)

    enum class SelectionType { SELECT, UNSELECT, CLEAR }
}
