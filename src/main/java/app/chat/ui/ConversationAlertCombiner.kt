/*
 * BiFunction for combineLatest that updates two flags shared with ConversationAlertFlowMapper,
 * using the latest message rows and roster items. It returns them as (secondFlag, firstFlag). The
 * flags are Ref cells held by the mapper, so a flag set to false stays false for the rest of that
 * flow.
 */
package app.chat.ui

import app.chat.data.ConversationMessageRepository
import com.syvario.uc.service.search.RosterSearchItem
import app.util.sentinel
import kotlin.jvm.internal.Ref

internal class ConversationAlertCombiner<T1, T2, R>(private val owner: ConversationAlertFlowMapper, private val firstFlag: Ref.ObjectRef<Boolean>, private val secondFlag: Ref.ObjectRef<Boolean>) : io.reactivex.rxjava3.functions.BiFunction<T1, T2, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(messages: T1, rosterItems: T2): R {
        val set = rosterItems as Set<RosterSearchItem>
        val list = messages as List<ConversationMessageRepository.MessageRow>
        val presenter = owner.presenter

        // When a roster item other than the local user is present, the flags are left unchanged.
        if (set.any { it.id != presenter.localContactService.bareJid }) {
            val ignored = sentinel

        } else if (list.any { it.jid != presenter.localContactService.bareJid }) {
            // Only the local user is in the roster, but some message comes from another JID.
            firstFlag.element = false

        } else {
            // Both roster items and messages involve only the local user.
            secondFlag.element = false

        }

        // Example: startInInfo true, only self in the roster, and a message from someone else
        // gives (true, false).
        return Pair(secondFlag.element, firstFlag.element) as R
    }

}
