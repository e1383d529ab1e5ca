/*
 * Builds the live conversation-list state from three separately refreshed streams: conversation
 * rows, occupants per conversation and read status per conversation. Each stream reloads on
 * database change notifications, debounced and seeded with one initial trigger. combineLatest then
 * joins their latest values into a Data snapshot.
 */
package app.conversation.list

import app.alerts.Alert
import app.alerts.Contact
import app.alerts.ContactConversation
import app.alerts.Conversation
import app.alerts.Message2
import app.chat.multiselect.ReadStatus
import app.inbox.ConversationRepositories
import app.inbox.ConversationTitleStatusLoader
import app.ui.occupants.LastKnownOccupant
import app.util.UriUtils
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ConversationListStateSource
	(
		val conversationListRepository: ConversationRepository,
		val conversationTitleStatusService: ConversationRepositories) {

	fun observeConversationList(): Observable<Data> {

		val conversationListLoader = ConversationListLoader(this)
		// The 500 ms debounce turns a burst of changes into one reload. The merged anyUri is added
		// after the debounce, so the first load starts at once. switchMap drops a load still in
		// flight when a newer trigger arrives, and a failed load becomes an empty list, so the
		// stream continues.
		val conversationListStep =
				conversationListRepository.observeChanges()
						.throttleWithTimeout(500, TimeUnit.MILLISECONDS, Schedulers.io())
						.mergeWith(Flowable.just(UriUtils.anyUri))
						.switchMap { uri ->
							Flowable.fromPublisher<List<ConversationListQueryRow>>(conversationListLoader.apply(uri))
									.onErrorReturnItem(emptyList<ConversationListQueryRow>())
						}
						.toObservable()

		// Table events are mapped to anyUri because DeferredListLoader ignores its argument. Load
		// errors are not caught in this step.
		val deferredListStep =
				conversationListRepository.rxContentObservable
						.observeTables(Contact::class.java, ContactConversation::class.java, LastKnownOccupant::class.java)
						.map { UriUtils.anyUri }
						.throttleWithTimeout(500, TimeUnit.MILLISECONDS, Schedulers.io())
						.mergeWith(Flowable.just(UriUtils.anyUri))
						.switchMap(DeferredListLoader(this))
						.toObservable()

		val conversationTitleStatusStep =
				conversationTitleStatusService.conversationTitleStatusRepository.rxContentObservable
						.observeTables(Alert::class.java, Contact::class.java, ContactConversation::class.java, Conversation::class.java, Message2::class.java)
						.map { UriUtils.anyUri }
						.throttleWithTimeout(500, TimeUnit.MILLISECONDS, Schedulers.io())
						.mergeWith(Flowable.just(UriUtils.anyUri))
						.switchMap(ConversationTitleStatusLoader(conversationTitleStatusService))
						.toObservable()

		// Emits nothing until all three steps have emitted once. After that, each new value from
		// any step yields a Data built with the other two steps' latest values.
		return Observable.combineLatest(
				conversationListStep,
				deferredListStep,
				conversationTitleStatusStep,
				StateCombiner())
	}

	class StateCombiner : Function3<List<ConversationListQueryRow>, Map<String, List<LastKnownOccupantQueryRow>>, Map<String, ReadStatus?>, Data> {
		override fun apply(
				conversationList: List<ConversationListQueryRow>,
				occupants: Map<String, List<LastKnownOccupantQueryRow>>,
				titleStatus: Map<String, ReadStatus?>
		) = Data(conversationList, occupants, titleStatus)
	}

	data class Data(
			val conversationList: List<ConversationListQueryRow>,
			val occupants: Map<String, List<LastKnownOccupantQueryRow>>,
			val titleStatus: Map<String, ReadStatus?>)
}
