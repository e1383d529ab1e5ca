/*
 * Turns any upstream emission into an Observable that emits one TitleData for the conversation.
 * The TitleData is built once the conversation details, its contacts and the first local contact
 * value are all available.
 */
package app.chat.data

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Singles

class ConversationMembersSingle(private val repository: ChatTitleProvider,
                                private val conversationId: String) :
                                Function<Any, Observable<ChatTitleProvider.TitleData>> {
    override fun apply(upstream: Any): Observable<ChatTitleProvider.TitleData> {
        // Singles.zip waits for all three sources; if any one of them errors, the Observable
        // errors and no TitleData is emitted.
        return Singles.zip(repository.chatActivityRepository.conversationDetails(conversationId),
                repository.chatActivityRepository.conversationContacts(conversationId),
                repository.localContactService.localContactObservable.firstOrError()) { titleRow, occupantQueryRows, localContact ->
                    ChatTitleProvider.TitleData(titleRow, occupantQueryRows, localContact)
                }
                .toObservable()
    }
}
