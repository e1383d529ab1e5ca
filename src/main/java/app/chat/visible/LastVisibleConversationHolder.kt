package app.chat.visible

import app.alerts.Conversation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.ReplaySubject

/**
 * Keeps track of the id of the last visible conversation.
 *
 * This will mostly act as a container for consumers to set the last visible object easily
 */
open class LastVisibleConversationHolder {

    @JvmField var conversation: Conversation? = null
    var lastVisibleConversationId: String? = null
        private set
    private val lastVisibleConversationSubject = ReplaySubject.createWithSize<String>(1)
    val lastVisibleConversation: Observable<String> = lastVisibleConversationSubject
    /**
     * Stores the id and emits it on [lastVisibleConversation] unless it is null.
     */
    open fun setLastVisibleConversationId(conversationId: String?) {
        this@LastVisibleConversationHolder.lastVisibleConversationId = conversationId
        conversationId?.let {
            lastVisibleConversationSubject.onNext(conversationId)
        }
    }
}
