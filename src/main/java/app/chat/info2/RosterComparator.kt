/*
 * Orders roster search items with the local contact first, then by conversation state sort order,
 * then by presence sort order. Each tier is consulted only when the one before it ties.
 */
package app.chat.info2

import app.alerts.Contact
import com.google.auto.factory.AutoFactory
import com.syvario.uc.service.search.RosterSearchItem

@AutoFactory
class RosterComparator(private val localContact : Contact) : Comparator<RosterSearchItem> {

    private val comparator : Comparator<RosterSearchItem>

    init {
        // Self sorts first because the arguments are swapped: when item1 is self and item2 is not,
        // compareValues(false, true) returns -1.
        val currentUserFirst = Comparator<RosterSearchItem> { item1, item2 ->

            val item1IsSelf = item1.id == localContact.jid
            val item2IsSelf = item2.id == localContact.jid

            compareValues(item2IsSelf, item1IsSelf)
        }

        val conversationSort = Comparator<RosterSearchItem> { item1, item2 ->
            currentUserFirst.compare(item1, item2).let {
                if (it == 0) {
                    // compareValues places a null conversationState before any sort order.
                    compareValues(item1.conversationState?.sortOrder, item2.conversationState?.sortOrder)
                } else {
                    it
                }
            }
        }

        // Presence is the last tie-breaker, so two items equal here compare as 0.
        comparator = Comparator<RosterSearchItem> { item1, item2 ->
            conversationSort.compare(item1, item2).let {
                if (it == 0) {
                    compareValues(item1.presence.sortOrder, item2.presence.sortOrder)
                } else {
                    it
                }
            }
        }
    }

    override fun compare(item1: RosterSearchItem, item2: RosterSearchItem): Int {
        return comparator.compare(item1, item2)
    }
}
