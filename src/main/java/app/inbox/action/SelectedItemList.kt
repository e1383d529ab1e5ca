package app.inbox.action

import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Conversation ids currently marked in the inbox; the concurrent deque allows access from several
 * threads.
 */
open class SelectedItemList {

    var items: ConcurrentLinkedDeque<String> = ConcurrentLinkedDeque()

    fun contains(item: String) = items.contains(item)

    /** Marks the conversation; an id already marked is not added twice. */
    fun addConversation(item: String) {
        if (!items.contains(item)) items.add(item)
    }

    fun removeConversationIfExists(item: String) = remove(item)

    fun clear() = items.clear()

    /**
     * A null id is ignored rather than searched for.
     */
    fun remove(item: String?) {
        item?.let(items::remove)
    }
}
