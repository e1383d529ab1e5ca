package app.chat.info2

import io.reactivex.rxjava3.functions.Function
import java.net.URI

/**
 * For any incoming URI, returns the alert-info query for the conversation id given at
 * construction, converted to a Flowable.
 */
class ConversationUriMapper<T, R>(
        private val chatInfoSource: ChatInfoSource,
        private val conversationId: String) : Function<URI, org.reactivestreams.Publisher<AlertInfoRepository.AlertInfoRow>> {

    override fun apply(t: URI): org.reactivestreams.Publisher<AlertInfoRepository.AlertInfoRow> {

        return chatInfoSource.alertInfoQuery.getAlertInfo(conversationId).toFlowable()
    }

}
