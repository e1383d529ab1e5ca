/*
 * RxJava function that maps each incoming URI to a new loadConversations() call on the presenter's
 * conversation repository, converted to a Flowable publisher of rows.
 */
package app.directory3

import io.reactivex.rxjava3.functions.Function
import java.net.URI
import org.reactivestreams.Publisher

class UriMapper(val dataSource: DirectoryPresenter) : Function<URI, Publisher<List<app.conversation.list.ConversationListQueryRow>>> {
  override fun apply(uri: URI): Publisher<List<app.conversation.list.ConversationListQueryRow>> {
    return dataSource.conversationListRepository.loadConversations().toFlowable()
  }
}
