package app.chat.ui

import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier
import app.util.UriUtils
import com.syvario.uc.data.XMPPTable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import java.net.URI

/**
 * Reads the expiry, role and type of a single conversation row.
 */
class ConversationRowRepository(val databaseHelper: DatabaseHelper, val rxContentObservable: ContentChangeNotifier) {
    data class Row(
        val expired: Boolean,
        val role: Conversation.Role,
        val type: Conversation.ConversationType
    )

    /**
     * Emits on every change to the conversation's row; subscribers learn only that it changed.
     */
    fun onChanged(conversationId: String): Flowable<URI> =
        rxContentObservable.observe(XMPPTable.generateRowUri(Conversation::class.java, conversationId)).map { UriUtils.anyUri }

    /**
     * Reads the row when subscribed; completes empty when the conversation does not exist.
     */
    @Suppress("UNCHECKED_CAST")
    fun run(conversationId: String): Maybe<Row> = Maybe.defer(ConversationRowLoader(this, conversationId)) as Maybe<Row>
}
