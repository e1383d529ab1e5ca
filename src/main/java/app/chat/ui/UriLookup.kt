/*
 * Rx function that ignores the incoming URI and returns the message rows the presenter's
 * repository holds for key, calling getMessageRows anew for every URI.
 */
package app.chat.ui

import java.net.URI

class UriLookup(
    val source: ChatActivityPresenter,
    val key: String
) : io.reactivex.rxjava3.functions.Function<URI, List<app.chat.data.ConversationMessageRepository.MessageRow>> {

    override fun apply(t: URI): List<app.chat.data.ConversationMessageRepository.MessageRow> {
        return source.chatFragmentModelRepository.getMessageRows(key)
    }
}
