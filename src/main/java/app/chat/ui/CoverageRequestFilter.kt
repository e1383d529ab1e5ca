/*
 * Passes only coverage-request conversations whose affiliation is OWNER and whose role is not SPY;
 * the enum values are compared by identity.
 */
package app.chat.ui

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Predicate

internal class CoverageRequestFilter(private val presenter : ChatActivityPresenter) : Predicate<Conversation> {
    override fun test(it : Conversation) : Boolean =
            it.conversationType === Conversation.ConversationType.COVERAGE_REQUEST &&
                    it.affiliation === Conversation.Affiliation.OWNER &&
                    it.role !== Conversation.Role.SPY
}
