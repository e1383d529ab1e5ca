package app.inbox.action

import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Conversation ids currently marked in the inbox; the concurrent deque allows access from several
 * threads.
 */
open class SelectedItemList {

    var items: ConcurrentLinkedDeque<String> = ConcurrentLinkedDeque()

    fun contains(item: String) = items.contains(item)

    /**
     * A null id is ignored rather than searched for.
     */
    fun remove(item: String?) {
        item?.let(items::remove)
    }
}
