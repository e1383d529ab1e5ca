/*
 * Maps each conversation to a stream of two flags, returned as (secondFlag, firstFlag). Flags
 * start fresh for every conversation, set to (true, startInInfo). The live path applies when the
 * conversation has an alert and is not a mass alert viewed by a moderator. In that case, debounced
 * message rows and roster items feed ConversationAlertCombiner, which can clear the flags as new
 * data arrives. In every other case the initial pair is emitted once.
 */
package app.chat.ui

import app.alerts.Conversation
import app.chat.data.ConversationMessageRepository
import com.syvario.uc.service.search.RosterSearchItem
import kotlin.jvm.internal.Ref

internal class ConversationAlertFlowMapper(val presenter: ChatActivityPresenter) : io.reactivex.rxjava3.functions.Function<Conversation, io.reactivex.rxjava3.core.Flowable<Pair<Boolean, Boolean>>> {
    override fun apply(conversation: Conversation): io.reactivex.rxjava3.core.Flowable<Pair<Boolean, Boolean>> {
        // Ref cells let the combiner change these values between emissions, with every change
        // visible through the same objects.
        val secondFlag = Ref.ObjectRef<Boolean>()
        val firstFlag = Ref.ObjectRef<Boolean>()
        firstFlag.element = presenter.chatActivityArguments.startInInfo
        secondFlag.element = true

        if (conversation.hasAlert()) {
            val alert = conversation.alert;

            // A mass alert seen by a MODERATOR skips the live path. Example: startInInfo false
            // gives a single (true, false). A null alert counts as not a mass alert.
            if (!((alert?.isMassAlert ?: false) && conversation.role == Conversation.Role.MODERATOR)) {
                val messageRows = ChatActivityPresenter.queryAfterDebounce(presenter, presenter.chatActivityArguments.conversationId)

                val rosterItems = presenter
                    .rosterSearchItemRepository
                    .queryRosterSearchItems(presenter.chatActivityArguments.conversationId, null);

                return io.reactivex.rxjava3.core.Flowable.combineLatest(
                    messageRows,
                    rosterItems,
                    ConversationAlertCombiner<List<ConversationMessageRepository.MessageRow>, Set<RosterSearchItem>, Pair<Boolean, Boolean>>(
                        this,
                        firstFlag,
                        secondFlag
                    )
                )
            }
        }

        val flags = Pair(secondFlag.element, firstFlag.element)

        val flagsFlowable = io.reactivex.rxjava3.core.Flowable.just(flags)

        return flagsFlowable
    }

}
