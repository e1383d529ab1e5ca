package app.core.client.ui.chat.title

import app.alerts.Contact
import app.chat.data.ChatTitleProvider
import app.chat.data.ConversationContactsQuery
import app.chat.data.ConversationDetailsQuery
import app.chat.data.OccupantQueryRow
import app.chat.data.TitleDataCombiner
import app.chat.data.TitleQueryRow
import app.core.client.common.Signal
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * On each signal, reads the conversation's title row, its other occupants and the local contact,
 * and emits them together as one title data.
 */
class ChatTitleLoader(
    private val titleProvider: ChatTitleProvider,
    private val conversationId: String
) : Function<Signal, Flowable<ChatTitleProvider.TitleData>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(signal: Signal): Flowable<ChatTitleProvider.TitleData> {
        val dataSources = titleProvider.dataSources
        val titleRow = Single.defer { ConversationDetailsQuery<Any>(dataSources, conversationId).get() as Single<TitleQueryRow> }
        val occupants = Single.defer { ConversationContactsQuery<Any>(dataSources, conversationId).get() as Single<Set<OccupantQueryRow>> }
        val localContactService = titleProvider.localContactService
        val contact = Single.fromCallable { localContactService.loadLocalContact(localContactService.myJid) }
        return Single.zip(titleRow, occupants, contact, TitleDataCombiner<TitleQueryRow, Set<OccupantQueryRow>, Contact, ChatTitleProvider.TitleData>())
            .toFlowable()
    }
}
