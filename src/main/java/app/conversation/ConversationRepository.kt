package app.conversation

import app.alerts.Alert
import app.alerts.Contact
import app.alerts.ContactConversation
import app.alerts.Conversation
import app.alerts.Conversation.Role
import app.alerts.DatabaseHelper
import app.alerts.MembershipState
import app.alerts.Message2
import app.alerts.Message2.MediaRequestState
import app.alerts.Message2.MessageType
import app.alerts.Message2.SendingState
import app.content.rx.ContentChangeNotifier
import app.log.Logger2
import app.ack.db.MessageRepository
import app.acknowledgement.Acknowledgement
import app.call.ClockProvider
import app.contact.cache.ContactRepository
import app.calllog.CallLogTag.CallType
import app.calllog.CallLogTag.Priority
import app.util.orElse
import app.voice.call3.CallPriority
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import com.syvario.uc.data.XMPPTable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Simple data store for conversations
 */
open class ConversationRepository(
	internal val log: Logger2,
	internal val databaseHelper: DatabaseHelper,
	private val messageRepository: MessageRepository,
	internal val rxContentObservable: ContentChangeNotifier,
	internal val contactRepository: ContactRepository,
	private val systemTimeService: ClockProvider
) {
	// Timers that mark a conversation as loaded, keyed by conversation id
	private val pendingExpiries = HashMap<String, Disposable>()

	/**
	 * Creates a message for a conversation
	 */
	fun createMessage(
		conversation: Conversation,
		from: Contact,
		body: String,
		type: MessageType,
		sentAt: Date,
		messageId: UUID,
		mediaId: UUID?,
		mediaSendingState: SendingState,
		callerNumber: String?,
		calledNumber: String?,
		callerName: String?,
		calleeName: String?,
		callLogType: CallType?,
		priority: Priority?,
		channelName: String?,
		isEmergencyMessage: Boolean,
		coveredFor: String? = null,
		coveredBy: String? = null,
		coverageStartTime: String? = null,
		coverageEndTime: String? = null
	): Message2 {
		val conversationId = conversation.idAsString
		// Mark the conversation as loaded one second after its latest message; a newer message restarts the timer
		synchronized(pendingExpiries) {
		pendingExpiries[conversationId]?.dispose()
		// The timer runs on a new thread and reloads the conversation when it fires, so the flag
		// is set on the stored copy rather than the passed-in object.
		lateinit var timer: Disposable
		timer = Observable.timer(1, TimeUnit.SECONDS)
			.subscribeOn(Schedulers.newThread())
			.switchMap { observeConversation(conversationId).toObservable() }
			.subscribe({
				// Fires only if no newer message arrived within the second, since each new message
				// disposes the previous timer first.
				it.isLoaded = true
				databaseHelper.updateSafe(it)
				// Disposes and removes the finished timer, unless a newer message for this
				// conversation has already replaced it.
				synchronized(pendingExpiries) {
					if (pendingExpiries[conversationId] === timer) pendingExpiries.remove(conversationId)?.dispose()
				}
			}, { throwable ->
				log.error("ConversationRepository", "Error", throwable)
				// A failed lookup also disposes its timer, so the conversation is simply not
				// marked loaded.
				synchronized(pendingExpiries) {
					if (pendingExpiries[conversationId] === timer) pendingExpiries.remove(conversationId)?.dispose()
				}
			})
		pendingExpiries[conversationId] = timer
		}

		val message = Message2(body, from, type, sentAt, messageId, conversation)
		message.callFrom = callerNumber
		message.callTo = calledNumber
		message.callLogType = callLogType
		message.callFromName = callerName
		message.callToName = calleeName
		// Copies the priority by constant name, so each Priority constant must also exist in
		// CallPriority or valueOf throws.
		priority?.let { message.priority = CallPriority.valueOf(priority.toString()) }
		message.callToGroup = channelName
		message.sendingState = mediaSendingState

		// Media sending state is only kept when there is media; without a media id it is cleared
		// to null.
		if (mediaId != null) {
			message.mediaSendingState = mediaSendingState
			message.setMediaId(mediaId.toString())
		} else message.mediaSendingState = null
		// Emergency messages start with an acknowledgement record passed false.
		if (isEmergencyMessage) message.acknowledgement = Acknowledgement(message, false)
		message.coveredFor = coveredFor
		message.coveredBy = coveredBy
		message.coverageStartTime = coverageStartTime
		message.coverageEndTime = coverageEndTime

		try {
			val dao = conversation.getMessages(databaseHelper)
			databaseHelper.addForeignDataField(dao, message, conversation.generateRowUri())

			// Presence changes and "added" notices skip trimming, so only other message types can
			// push older messages out of the conversation.
			if (!message.messageType.isPresenceChange() && !message.messageType.isAdded()) {
				messageRepository.trimConversation(conversation)
			}
			return message
		} catch (ex: Exception) {
			// The message may already be stored: bring the stored copy up to date
			val lastMsg = messageRepository.getMessageByUUID(message.uuid)
			// If no stored copy is found nothing is updated, but the original exception is still
			// rethrown.
			if (lastMsg != null) {
				var updated = false
				// Only a non-null new state may overwrite the stored one, and only when it
				// differs, so an unchanged retry causes no write.
				if (message.mediaSendingState != null) {
					if (lastMsg.mediaSendingState != message.mediaSendingState) {
						lastMsg.mediaSendingState = message.mediaSendingState
						updated = true
					}
				}

				if (message.sendingState != null) {
					if (lastMsg.sendingState != message.sendingState) {
						lastMsg.sendingState = message.sendingState
						updated = true
					}
				}

				// Applies to any stored incoming media message with a media id, even when neither
				// state changed.
				if (lastMsg.mediaId != null && lastMsg.messageType == MessageType.INCOMING_MEDIA) {
					// Stored incoming media becomes available again
					lastMsg.mediaRequestState = MediaRequestState.AVAILABLE
					updated = true
				}
				if (updated) {
					databaseHelper.updateSafe(lastMsg)
				}
			}
			// Callers still see the failure even after the stored copy was updated.
			throw ex
		}
	}

	/**
	 * Creates a conversation
	 */
	fun createConversation(conversation: Conversation) {
		try {
			databaseHelper.createOrUpdateSafe(conversation)
			// Refresh reloads the row so fields filled in by the database are seen on the
			// passed-in object.
			conversationDao().refresh(conversation)
		} catch (ex: Exception) {
			// Failures are logged and swallowed, so callers cannot tell whether the conversation
			// was stored.
			log.error("ConversationRepository", "Error creating conversation")
		}
	}

	/**
	 * Deletes a conversation and all its messages
	 */
	fun deleteConversation(conversation: Conversation) {
		log.debug("ConversationRepository", "Deleting conversation ${conversation.idAsString}")
		try {
			// Messages are removed first, then the alert, then the contact links, and the
			// conversation row last.
			val messages = conversation.getMessages(databaseHelper)
			if (messages.isNotEmpty()) {
				databaseHelper.removeSafe(Message2::class.java, messages)
				// Clears the in-memory collection as well, so it does not keep pointing at deleted
				// rows.
				messages.clear()
			}
			Alert.deleteAlert(databaseHelper, conversation.alert)

			val contactConversations = ContactConversation.findContactConversations(databaseHelper, conversation)
			val cdao = databaseHelper.getDao<Dao<ContactConversation, Int>, ContactConversation>(ContactConversation::class.java)
			cdao.delete(contactConversations)
			databaseHelper.removeSafe(conversation)
		} catch (e: Exception) {
			// A failure part-way leaves whatever was already deleted removed; nothing is rolled
			// back.
			log.error("ConversationRepository", "Failed to delete conversation ${conversation.idAsString}")
		}
	}

	/**
	 * Sets a conversation as being expired
	 */
	fun expireConversation(conversationId: String) {
		// Runs on a new thread; if the conversation is not found the Maybe completes empty and
		// nothing happens.
		this.observeConversation(conversationId)
			.subscribeOn(Schedulers.newThread())
			.subscribe({ conversation ->
				val cc = ContactConversation.findContactConversations(databaseHelper, conversation)
				// Contact links are removed before the flag is set, so listeners notified by
				// updateExpired already see the conversation without members.
				databaseHelper.removeSafe(ContactConversation::class.java, cc)
				updateExpired(conversation, true)
			}, { throwable ->
				log.error("ConversationRepository", "Error expiring conversation")
			})
	}

	/**
	 * Gets all the conversations
	 */
	open fun getAllConversations(): List<Conversation> {
		return try {
			conversationDao().queryForAll()
		} catch (ex: Exception) {
			log.error("ConversationRepository", "Error getting all conversations")
			// On failure callers get an empty list, indistinguishable from having no
			// conversations.
			emptyList()
		}
	}

	/**
	 * Tries to find a conversation by id
	 */
	open fun getConversation(conversationId: String?): Conversation? {
		try {
			// A null or blank id returns null without touching the database.
			if (!conversationId.isNullOrBlank()) {
				val conversation = conversationDao().queryForId(conversationId)
				conversationDao().refresh(conversation)
				// The conversation's alert is refreshed as well, so its fields are loaded too.
				if (conversation != null && conversation.hasAlert()) {
					databaseHelper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java).refresh(conversation.alert)
				}
				return conversation
			}
		} catch (ex: Exception) {
			log.error("ConversationRepository", "Error finding conversation")
		}
		return null
	}

	/**
	 * Finds a conversation by id; null if there is none
	 */
	/** All conversations, read when subscribed. */
	fun getConversations(): Observable<List<Conversation>> = Observable.fromCallable { getAllConversations() }

	fun findConversation(conversationId: String): Conversation? = getConversation(conversationId)

	/**
	 * The ids of the conversation's joined participants
	 */
	fun getParticipants(conversation: Conversation): List<String> = getJoinedContactIds(conversation)

	/**
	 * Looks up a conversation when subscribed to; empty if there is none
	 */
	open fun observeConversation(conversationId: String): Maybe<Conversation> {
		// Deferred so the database is read at each subscription rather than when this method is
		// called.
		val defaultObservable = Maybe.defer {
			getConversation(conversationId)?.let {
				Maybe.just(it)
			}.orElse { Maybe.empty() }
		}

		return defaultObservable
	}

	internal fun conversationDao(): Dao<Conversation, String> = databaseHelper.getDao(Conversation::class.java)

	/**
	 * Gets a conversation's messages
	 */
	fun getMessages(conversation: Conversation): ArrayList<Message2> {
		return ArrayList(conversation.getMessages(databaseHelper))
	}

	/**
	 * Gets the ids of the contacts participating in this conversation
	 */
	open fun getJoinedContactIds(conversation: Conversation): List<String> {
		// Builds (joined = ADDED OR joined = JOINED) AND conversation = id; or(2) and and(2)
		// combine the last two clauses on the builder's stack, so the order of these calls
		// matters.
		val where = databaseHelper.getDao<Dao<ContactConversation, Int>, ContactConversation>(ContactConversation::class.java).queryBuilder().where()
		where.eq("joined", SelectArg(MembershipState.ADDED))
		where.eq("joined", SelectArg(MembershipState.JOINED))
		where.or(2)
		where.eq("conversation", SelectArg(conversation.idAsString))
		where.and(2)
		return where.query().map {
			it.contact.idAsString
		}
	}

	/**
	 * A null conversation, a missing link or a lookup failure all count as not joined.
	 */
	fun isContactJoined(contact: Contact, conversation: Conversation?): Boolean {
		if (conversation == null) return false
		return try {
			val cc = ContactConversation.findContactConversation(databaseHelper, contact, conversation)
			val state = cc?.conversationState
			(state == MembershipState.JOINED || state == MembershipState.ADDED)
		} catch (e: Exception) {
			false
		}
	}

	/**
	 * Observes a conversation for changes, completing once it no longer exists.
	 * A null or blank id gives an empty stream.
	 */
	open fun observeConversationChanges(conversationId: String?): Flowable<Conversation> {
		return if (conversationId.isNullOrBlank()) {
			Flowable.empty()
		} else {
			// Each row change is delayed 100 ms before re-reading, and one initial item is merged
			// in so subscribers get the current state straight away.
			rxContentObservable
					.observe(XMPPTable.generateRowUri(Conversation::class.java, conversationId))
					.delay(100, TimeUnit.MILLISECONDS, Schedulers.io())
					.mergeWith(Flowable.just(databaseHelper.generateUri(Conversation::class.java)))
					.map { b.f.a.e.e(getConversation(conversationId)) }
					.skipWhile(PresenceFilter.ABSENT)
					.takeWhile(PresenceFilter.PRESENT)
					.map(OptionalUnwrapper)
		}
	}

	/**
	 * Sets a conversation's expired flag and notifies listeners
	 */
	fun updateExpired(conversation: Conversation, expired: Boolean) {
		try {
			// Only the expired column is written, so other unsaved fields on the in-memory object
			// are not persisted.
			val updateBuilder = conversationDao().updateBuilder().updateColumnValue("expired", SelectArg(expired))
			updateBuilder.where().eq("_id", SelectArg(conversation.idAsString))
			updateBuilder.update()

			// update the in-memory conversation as well
			conversation.isExpired = expired

			databaseHelper.notifyListeners(conversation.generateRowUri())
		} catch (ex: Exception) {
			log.error("ConversationRepository", "Error setting conversation expired")
		}
	}

	/** Marks the room of the conversation members-only and notifies listeners. */
	fun setRoomMembersOnly(conversationId: String) = setRoomFlag(conversationId, Conversation.MEMBERS_ONLY)

	/** Marks the room of the conversation locked and notifies listeners. */
	fun setRoomLocked(conversationId: String) = setRoomFlag(conversationId, Conversation.LOCKED_ROOM)

	private fun setRoomFlag(conversationId: String, column: String) {
		try {
			val updateBuilder = conversationDao().updateBuilder().updateColumnValue(column, SelectArg(true))
			updateBuilder.where().eq("_id", SelectArg(conversationId))
			updateBuilder.update()
			databaseHelper.notifyListeners(XMPPTable.generateRowUri(Conversation::class.java, conversationId))
		} catch (ex: Exception) {
			log.error("ConversationRepository", "Error setting $column")
		}
	}

	/**
	 * Sets a conversation's name (and optionally its creation date) and notifies listeners
	 */
	fun updateName(conversation: Conversation, name: String, createdDate: Date?) {
		try {
			val updateBuilder = conversationDao().updateBuilder()
					.updateColumnValue("subjectSet", SelectArg(true))
					.updateColumnValue("name", SelectArg(name))
			// A null creation date leaves the stored creation date unchanged.
			if (createdDate != null) {
				updateBuilder.updateColumnValue("created_date", SelectArg(createdDate))
			}
			// subjectSet is always set to true with the name, in the row and in memory.
			updateBuilder.where().eq("_id", SelectArg(conversation.idAsString))
			updateBuilder.update()

			// update the in-memory conversation as well
			conversation.name = name
			conversation.isSubjectSet = true
			if (createdDate != null) {
				conversation.createdDate = createdDate
			}

			databaseHelper.notifyListeners(conversation.generateRowUri())
		} catch (ex: Exception) {
			log.error("ConversationRepository", "Error updating name")
		}

	}

	/**
	 * Sets a conversation's role and notifies listeners
	 */
	fun updateRole(conversation: Conversation, role: Role) {
		try {
			// Writes only the role column before the in-memory copy is changed, so listeners
			// re-reading the row see the new role.
			val updateBuilder = conversationDao().updateBuilder().updateColumnValue("role", SelectArg(role))
			updateBuilder.where().eq("_id", SelectArg(conversation.idAsString))
			updateBuilder.update()

			// update the in-memory conversation as well
			conversation.role = role

			databaseHelper.notifyListeners(conversation.generateRowUri())
		} catch (ex: Exception) {
			log.error("ConversationRepository", "Error updating role")
		}
	}

	/**
	 * Sets the role of the stored conversation with this id
	 */
	fun updateRole(conversationId: String, role: Role) {
		getConversation(conversationId)?.let { updateRole(it, role) }
	}

	/**
	 * Records the contact as joined to the conversation (the contact and its link are added where
	 * missing) and returns the link
	 */
	fun createOrUpdateConversationWithContact(contactJid: String, conversationId: String): ContactConversation =
		updateMembership(contactJid, conversationId, MembershipState.JOINED)

	/**
	 * Records the contact as having left the conversation and returns the link
	 */
	fun leaveConversationWithContact(contactJid: String, conversationId: String): ContactConversation =
		updateMembership(contactJid, conversationId, MembershipState.LEFT)

	/**
	 * Records the contact's membership of the conversation in this state, reviving the contact if it is marked deleted
	 */
	fun updateContactConversationState(contact: Contact, conversation: Conversation, state: MembershipState) {
		contact.isDeleted = false
		databaseHelper.updateSafe(contact)
		updateMembership(contact.jid, conversation.idAsString, state)
	}

	private fun updateMembership(contactJid: String, conversationId: String, state: MembershipState): ContactConversation {
		val contact = contactRepository.getContact(contactJid)
		val conversation = checkNotNull(getConversation(conversationId)) { "No conversation $conversationId" }
		val link = ContactConversation.findContactConversation(databaseHelper, contact, conversation)
			?: ContactConversation(contact, conversation, state)
		link.conversationState = state
		databaseHelper.createOrUpdateSafe(link)
		return link
	}

	/**
	 * A predicate class that is able to test exclusively for presence or absence
	 * of an optional value.
	 */
	private class PresenceFilter<T> private constructor(private val mode: Int) : Predicate<T> {
		override fun test(t: T): Boolean {
			val opt = t as b.f.a.e<*>
			return when (mode) {
				// Mode 0 passes absent values and mode 1 present ones; any other mode throws.
				0 -> !opt.c()
				1 -> opt.c()
				else -> throw NullPointerException()
			}
		}

		companion object {
			val ABSENT = PresenceFilter<Any>(0)
			val PRESENT = PresenceFilter<Any>(1)
		}
	}

	/**
	 * Unwraps an optional [Conversation]
	 */
	private object OptionalUnwrapper : Function<b.f.a.e<*>, Conversation> {
		@Throws(Exception::class)
		override fun apply(t: b.f.a.e<*>): Conversation {
			// Only reached after PresenceFilter.PRESENT, so the value is present when this cast
			// runs.
			return t.b() as Conversation
		}
	}
}
