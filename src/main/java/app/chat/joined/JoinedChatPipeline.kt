package app.chat.joined

import app.content.rx.ComposedTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/**
 * Runs a joined chat event through each of [didJoinChats] in turn.
 */
class JoinedChatPipeline(
        private val didJoinChats: List<ChatDeliveryHandler>
) : ChatDeliveryHandler {
    override fun apply(single: Single<JoinedChatEvent>): SingleSource<JoinedChatEvent> =
            single.compose(ComposedTransformer(didJoinChats)) as Single<JoinedChatEvent>

}
