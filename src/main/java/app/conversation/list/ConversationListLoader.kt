package app.conversation.list

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.net.URI

/**
 * Loads conversation rows from the owner's repository for each change signal; the URI value is
 * ignored.
 */
class ConversationListLoader(
		val owner: ConversationListStateSource) : Function<URI, Single<List<ConversationListQueryRow>>> {

	override fun apply(uri: URI) = owner.conversationListRepository.loadConversations()
					.C()
}
