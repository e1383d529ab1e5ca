package app.core.client.ui.chat.title

import app.chat.data.ChatTitleProvider
import app.chat.data.ConversationMembersSingle
import app.core.client.common.Signal
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

/**
 * On each signal, reads the conversation's title row, its other occupants and the local contact
 * (through ConversationMembersSingle), and emits them together as one title data.
 */
class ChatTitleLoader(
    private val titleProvider: ChatTitleProvider,
    private val conversationId: String
) : Function<Signal, Flowable<ChatTitleProvider.TitleData>> {

    override fun apply(signal: Signal): Flowable<ChatTitleProvider.TitleData> =
        ConversationMembersSingle(titleProvider, conversationId).apply(signal).toFlowable(BackpressureStrategy.LATEST)
}
