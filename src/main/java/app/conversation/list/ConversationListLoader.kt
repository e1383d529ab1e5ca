/*
 * Turns each change trigger into a fresh load from the owner's repository; the URI argument is
 * ignored, so every trigger reloads the full list.
 */
package app.conversation.list

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.net.URI

class ConversationListLoader(
		val owner: ConversationListStateSource) : Function<URI, Flowable<List<ConversationListQueryRow>>> {

	override fun apply(uri: URI) = owner.conversationListRepository.loadConversations()
					.toFlowable()
}
