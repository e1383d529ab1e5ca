package app.conversation.list

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.net.URI

/** Loads the occupants of the conversations each time a change is observed. */
class DeferredListLoader(

		val owner: ConversationListStateSource) : Function<URI, Flowable<Map<String, List<LastKnownOccupantQueryRow>>>> {

	/**
	 * Single.defer creates a new OccupantsLoader query for each subscription, so every change
	 * signal runs a fresh load; the URI is ignored.
	 */
	override fun apply(uri: URI) =
			Single.defer(OccupantsLoader(owner.conversationListRepository))
					.toFlowable()

}
