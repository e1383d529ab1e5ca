/*
 * Keeps one live multi-user chat session per room in conversations, keyed by the room's bare
 * address, next to a stored Conversation record per room. openConversation and
 * joinOrCreateConversation take a given room id or generate one, then reuse a mapped session or
 * build one through CreateConversationAction or JoinConversationAction. They then record each
 * contact's membership and an ADDED system message before broadcasting the room. joinRoom, which
 * incoming invitations also reach, joins in the background on the IO scheduler, retries failures
 * and stores the role the room grants. createRoomSession only builds and wires a session: callers
 * put it in the map and decide whether to join, and removeConversation leaves the room and drops
 * it from the map.
 */
package app.chat.muc

import app.alerts.Contact
import app.alerts.ContactConversation
import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.alerts.MembershipState
import app.alerts.Message2
import app.alert.cap.ConversationRoom
import app.alert.cap.ModuleBase
import app.call.CallPresenterProvider
import app.connection.XmppComponent
import app.ack.db.MessageRepository
import app.chat.joined.RoomBroadcaster
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.conversation.ConversationListener
import app.conversation.ConversationRepository
import app.log.Logger2
import app.util.orElseGet
import b.f.a.d as Function
import b.f.a.e as Optional
import com.syvario.uc.service.search.RosterSearchItem
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.util.StringUtils
import org.jivesoftware.smackx.packet.MUCUser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Implements InvitationListener so that incoming room invitations are routed into joinRoom.
 */
open class MucConversationManager internal constructor(
        val log: Logger2,
        val contactRepository: ContactRepository,
        private val helper: DatabaseHelper,
        private val didJoinMuc: OccupantsUpdateTransformer,
        private val localContactService: LocalContactService,
        private val willJoinMuc: AlertTransformer,
        private val xmppConnectionComponent: XmppComponent,
        private val messageRepository: MessageRepository,
        private val conversationRepository: ConversationRepository,
        private val conversationCreatedNotifier: RoomBroadcaster,
        private val mucSubjectProcessor: ContextRepositories,
        private val roomIdGenerator: EphemeralJidFactory,
        private val xmppConnection: xmpp.reconnect.t0
) : org.jivesoftware.smackx.muc.InvitationListener, AlertStatusSource {
    /**
     * Live room sessions keyed by bare room address; every lookup and write goes through
     * StringUtils.parseBareAddress, so an address carrying a resource after the slash finds the
     * same entry as the bare one.
     */
    val conversations = ConcurrentHashMap<String, ConversationListener>()
    /**
     * Receives each Conversation that getOrCreateConversation returns unless skipEmit is set; as a
     * BehaviorSubject it hands the latest one to each new subscriber.
     */
    val conversationSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Conversation>()

    override fun observeAlert(room: String): Optional<org.jivesoftware.smackx.muc.MultiUserChat> {
        // Looks the session up by bare address and passes ConversationToMucMapper along so that
        // only its MultiUserChat is exposed.
        return Optional.e(conversations[StringUtils.parseBareAddress(room)]).d(ConversationToMucMapper)
    }

    /**
     * Adds the given contacts to a room's stored membership, creating the record and session when
     * needed, without sending any XMPP invitation; a session created here is not joined either.
     */
    fun openConversation(room: String?,
                         subject: String?,
                         linkedPatient: RosterSearchItem?,
                         jids: Collection<String>,
                         host: String? = null): Conversation {
        // subjectSet tells sendCreateAndJoinRoom whether a subject was given, and a generated room
        // counts as set. Example: room null and subject null give a fresh id with subjectSet true,
        // while room "r" and subject null give false.
        var subjectSet = subject != null
        val roomId: String
        if (room.isNullOrEmpty()) {
            subjectSet = true
            roomId = roomIdGenerator.generateEphemeralJid()
        } else {
            roomId = room!!
        }

        // CreateConversationAction re-checks the map itself, creates the stored record named after
        // the subject, and puts a new, unjoined session into the map.
        val chat = findConversation(roomId).orElseGet(CreateConversationAction(roomId, subject, host))
        val conversation = chat.refreshConversation()

        var contacts: List<Contact> = contactRepository.getContacts(jids)
        // The local user is excluded by jid and handled separately below, so she gets a membership
        // row but no ADDED system message.
        contacts = contacts.filter { contact -> contact.jid != localContact.jid }

        for (contact in contacts) {
            // Only contacts not yet joined are touched, so calling again with the same jids adds
            // no duplicate memberships or system messages.
            if (!conversationRepository.isContactJoined(contact, conversation)) {
                // A contact marked deleted is restored before its membership is written.
                contact.isDeleted = false
                helper.updateSafe(contact)

                helper.createOrUpdateSafe(
                        ContactConversation(contact, conversation, MembershipState.ADDED))
                messageRepository.createSystemMessage(contact, conversation, Message2.MessageType.ADDED)
            }
        }
        if (!conversationRepository.isContactJoined(localContact, conversation)) {
            helper.createOrUpdateSafe(
                    ContactConversation(localContact, conversation, MembershipState.ADDED))
        }
        if (linkedPatient != null) {
            mucSubjectProcessor.updateLinkedPatientAndConversationContext(conversation, linkedPatient)
        }

        // The id comes from the session's own conversation rather than roomId, so a reused session
        // reports the id it was built with.
        conversationCreatedNotifier.sendCreateAndJoinRoom(subjectSet, chat.conversation.idAsString)
        return conversation
    }

    /** An invitation joins the room, with the invitation's reason as its invite text. */
    override fun invitationReceived(connection: org.jivesoftware.smack.Connection, room: String, inviter: String?,
                                    reason: String?, password: String?, message: org.jivesoftware.smack.packet.Message?) {
        // With rejoin and skipPresenceUpdate false, joinRoom does nothing for a room that already
        // has a session; the password is not passed on.
        joinRoom(room, reason, null, false, false)
    }

    /**
     * Read from LocalContactService on every access rather than cached.
     */
    internal val localContact: Contact
        get() = localContactService.localContact

    /**
     * Returns the stored record for roomId, creating it when absent; spy and expires shape only a
     * newly created record, and an existing expired one is just marked unexpired.
     */
    fun getOrCreateConversation(
            roomId: String,
            skipEmit: Boolean,
            spy: Boolean = false,
            expires: Boolean = false,
            onCreated: (Conversation) -> Unit): Conversation {
        var conversation = conversationRepository.getConversation(roomId)
        if (conversation == null) {
            conversation = Conversation(roomId, null, Conversation.ConversationType.MUC, expires)
            if (spy) {
                conversation.role = Conversation.Role.SPY
            }
            // onCreated runs before createConversation, so a change it makes, such as the name set
            // by RoomNameSetter, is stored with the new record.
            onCreated(conversation)
            conversationRepository.createConversation(conversation)
        } else if (conversation.isExpired) {
            conversationRepository.updateExpired(conversation, false)
        }

        // joinRoom passes skipPresenceUpdate as skipEmit, so a presence-only refresh does not
        // re-emit the conversation.
        if (!skipEmit) {
            conversationSubject.onNext(conversation)
        }

        return conversation
    }

    private fun findConversation(roomId: String): ConversationListener? {
        return conversations[StringUtils.parseBareAddress(roomId)]
    }

    /**
     * Unlike openConversation, this ignores the subject for subjectSet, writes membership through
     * updateContactConversationState without restoring deleted contacts, and sends every contact
     * an XMPP invitation on each call, joined or not.
     */
    fun joinOrCreateConversation(room: String?, subject: String?, jids: Collection<String>): Conversation {
        var subjectSet = false
        val roomId: String
        if (room.isNullOrEmpty()) {
            subjectSet = true
            roomId = roomIdGenerator.generateEphemeralJid()
        } else {
            roomId = room!!
        }

        // JoinConversationAction also joins the room synchronously when it has to build the
        // session, so an XMPPException from that join reaches this caller.
        val chat = findConversation(roomId).orElseGet(JoinConversationAction(roomId, subject))
        val conversation = chat.refreshConversation()

        var contacts: Collection<Contact> = contactRepository.getContacts(jids)
        contacts = contacts.filter { it.jid != this.localContact.jid }
        for (contact in contacts) {
            if (!conversationRepository.isContactJoined(contact, conversation)) {
                conversationRepository.updateContactConversationState(contact, conversation, MembershipState.ADDED)
                messageRepository.createSystemMessage(contact, conversation, Message2.MessageType.ADDED)
            }
            // The invitation carries an empty message and the session name as its reason.
            chat.multiUserChat.invite(org.jivesoftware.smack.packet.Message(), contact.jid, chat.name)
        }
        conversationCreatedNotifier.sendCreateAndJoinRoom(subjectSet, chat.conversation.idAsString)

        return conversation
    }

    /**
     * Returns at once: the join runs on the IO scheduler and its outcome is only logged on
     * failure. With a session already mapped, it acts only when rejoin or skipPresenceUpdate is
     * set.
     */
    fun joinRoom(
            room: String,
            inviteText: String?,
            host: String?,
            rejoin: Boolean,
            spy: Boolean,
            skipPresenceUpdate: Boolean = false
    ) {
        var conversation = conversations[StringUtils.parseBareAddress(room)]
        if (conversation == null || rejoin || skipPresenceUpdate) {
            val newConversation = getOrCreateConversation(room, skipPresenceUpdate, spy, expires = true) { }
            if (conversation == null) {
                // computeIfAbsent builds at most one session per bare address even if another
                // thread inserts one at the same time.
                conversation = conversations.computeIfAbsent(StringUtils.parseBareAddress(room)) { createRoomSession(room, inviteText, newConversation) }
            }

            // Each retry resubscribes this whole chain, so willJoinMuc and the join step run again
            // on every attempt.
            val joinAttempts = io.reactivex.rxjava3.core.Single.just(newConversation)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .compose(willJoinMuc)
                    .doOnSuccess(io.reactivex.rxjava3.functions.Consumer<Conversation> { o ->
                        val currentConversation = conversation
                        // Smack's join leaves the room first, so the role that the room's answer gives her fires no
                        // role change: a join that is no spy's stores it from the answer.
                        val answer = xmppConnection.createPacketCollector { it is Presence && it.isAvailable && it.from == currentConversation!!.multiUserChat.room + "/" + localContact.fullName }
                        try {
                            val muc = currentConversation!!.multiUserChat
                            // Her current role is read from the occupant entry for the session's
                            // own nickname, before joining again.
                            val role = muc.getOccupant(muc.room + "/" + muc.nickname)?.role
                            // Nothing to do when the current role already matches the requested one
                            if (role != null && ((role != "spy") xor spy) && !skipPresenceUpdate) {
                                // Example: role "participant" with spy false gives true xor false,
                                // so it returns; role "participant" with spy true gives false, and
                                // she joins again as a spy.
                                return@Consumer
                            }
                            muc.join(localContact.fullName)
                            // putIfAbsent restores the entry if a failed attempt or
                            // removeConversation dropped it meanwhile, without replacing a session
                            // stored since.
                            conversations.putIfAbsent(StringUtils.parseBareAddress(room), currentConversation)
                            conversationRepository.updateExpired(newConversation, false)
                            // The role is the item role in the muc#user extension of the collected
                            // presence; any missing piece yields null, and then nothing is stored.
                            // Example: "participant" is looked up as the Role constant
                            // PARTICIPANT.
                            val given = ((answer.pollResult() as Presence?)?.getExtension("x", "http://jabber.org/protocol/muc#user") as MUCUser?)?.item?.role
                            if (!spy && given != null) conversationRepository.updateRole(newConversation, Conversation.Role.valueOf(given.uppercase()))
                        } catch (e: XMPPException) {
                            // A failed join expires the stored record and drops the session, then
                            // rethrows so that retryWhen schedules another attempt, whose success
                            // puts the same session back.
                            val idAsString = newConversation.idAsString
                            conversationRepository.expireConversation(idAsString)
                            conversations.remove(StringUtils.parseBareAddress(idAsString))
                            throw RuntimeException(e)
                        }
                        finally {
                            // Runs on every exit, the early return included, so no collector stays
                            // registered.
                            answer.cancel()
                        }
                    })
                    .toFlowable()
                    .retryWhen(JoinTimeoutFunction)
            // The Disposable is not kept, so the join cannot be cancelled from here; the
            // early-return path still succeeds and passes through didJoinMuc.
            joinAttempts.singleOrError()
                    .compose(didJoinMuc)
                    .subscribe(NoOpConsumer, io.reactivex.rxjava3.functions.Consumer<Throwable> { o ->
                        log.error("MUCHandler", "Error while joining multi user chat room", o)
                    })
        }
    }

    /**
     * Does nothing, and skips onDelete, when no session is mapped; the stored Conversation record
     * is left as it is.
     */
    open fun removeConversation(conversationId: String, onDelete: () -> Unit) {
        val conversation = conversations[StringUtils.parseBareAddress(conversationId)]
        if (conversation != null) {
            val muc = conversation.multiUserChat
            synchronized(muc) {
                muc.leave()
            }
            // The entry is removed only after leave returns; an exception from leave keeps the
            // entry and skips onDelete.
            conversations.remove(StringUtils.parseBareAddress(conversationId))

            onDelete()
        }
    }

    /**
     * Builds a session without joining or storing it; the component made for this room supplies
     * the listeners and the returned ConversationListener.
     */
    private fun createRoomSession(roomName: String, inviteText: String?, conversation: Conversation): ConversationListener {
        val multiUserChat = org.jivesoftware.smackx.muc.MultiUserChat(xmppConnection, roomName)
        val activityComponent = xmppConnectionComponent.createIntentHandler(
                ConversationRoom(conversation, multiUserChat, inviteText),
                ModuleBase()) as CallPresenterProvider
        val callPresenterConfiguration = activityComponent.callPresenterSettings.get()
        // Participant events go to both the settings and room presenters, and user events go to
        // the log presenter.
        multiUserChat.addParticipantStatusListener(callPresenterConfiguration)
        multiUserChat.addUserStatusListener(activityComponent.callPresenterLog.get())
        multiUserChat.addParticipantStatusListener(activityComponent.callPresenterRoom.get())

        val statusUpdater = RoomStatusUpdater(
                activityComponent.clockSource.get(),
                activityComponent.activityComponent.appComponent.conversationRepositoryProvider.get(),
                activityComponent.activityComponent.appComponent.loggerProvider.get())
        // The status updater is built from the app component's clock, conversation repository and
        // logger, then attached to this room's status events.
        org.jivesoftware.smackx.muc.RoomStatusListener.addTo(xmppConnection, multiUserChat, statusUpdater)
        return activityComponent.callPresenterHost.get()
    }

    /**
     * Builds the record and session for openConversation without joining.
     */
    private inner class CreateConversationAction(
            private val roomId: String,
            private val subject: String?,
            private val host: String?
    ) : () -> ConversationListener {
        override fun invoke(): ConversationListener {
            // This call creates the record named by RoomDetailsSetter; the call below then finds
            // that record, so its empty onCreated never runs, though both calls emit to
            // conversationSubject.
            getOrCreateConversation(roomId, false, false, false, RoomDetailsSetter(subject, host))
            val inviteText = "Invite from ${xmppConnection.user}"
            var chat = conversations[StringUtils.parseBareAddress(roomId)]
            if (chat == null) {
                chat = createRoomSession(roomId, inviteText, getOrCreateConversation(roomId, false, false, false) { })
                // put overwrites any entry, unlike putIfAbsent in joinRoom.
                conversations.put(StringUtils.parseBareAddress(roomId), chat)
            }
            return chat
        }
    }

    /**
     * Works as CreateConversationAction does, except that RoomNameSetter names the record and a
     * newly built session is joined at once under her full name.
     */
    private inner class JoinConversationAction(
            private val roomId: String,
            private val subject: String?
    ) : () -> ConversationListener {
        override fun invoke(): ConversationListener {
            getOrCreateConversation(roomId, false, onCreated = RoomNameSetter(subject))
            val inviteText = "Invite from ${xmppConnection.user}"
            var chat = conversations[StringUtils.parseBareAddress(roomId)]
            if (chat == null) {
                chat = createRoomSession(roomId, inviteText, getOrCreateConversation(roomId, false) { })
                conversations.put(StringUtils.parseBareAddress(roomId), chat)
                chat.multiUserChat.join(localContact.fullName)
            }
            return chat
        }
    }

    /**
     * Pulls the MultiUserChat out of a session for observeAlert.
     */
    private object ConversationToMucMapper : Function<ConversationListener, org.jivesoftware.smackx.muc.MultiUserChat> {
        override fun apply(listener: ConversationListener): org.jivesoftware.smackx.muc.MultiUserChat =
                listener.multiUserChat
    }

    /**
     * Each failure is retried after 500 ms on the computation scheduler, for at most 20 failures;
     * once take ends the handler, the join stream ends without a value, and singleOrError reports
     * that to the logging consumer.
     */
    private object JoinTimeoutFunction : io.reactivex.rxjava3.functions.Function<io.reactivex.rxjava3.core.Flowable<Throwable>, io.reactivex.rxjava3.core.Flowable<Throwable>> {
        override fun apply(errors: io.reactivex.rxjava3.core.Flowable<Throwable>): io.reactivex.rxjava3.core.Flowable<Throwable> =
                errors.take(20L).delay(500L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
    }

    /**
     * Sets only the record's name, from subject.
     */
    private class RoomDetailsSetter(private val subject: String?, private val host: String?): (Conversation) -> Unit {
        override fun invoke(p1: Conversation) {
            p1.name = subject
        }
    }

    private class RoomNameSetter(private val subject: String?): (Conversation) -> Unit {
        override fun invoke(p1: Conversation) {
            p1.name = subject
        }
    }

    /**
     * Success needs no action, since the join's effects already happened in doOnSuccess and
     * didJoinMuc.
     */
    private object NoOpConsumer : io.reactivex.rxjava3.functions.Consumer<Conversation> {
        override fun accept(conversation: Conversation) {
        }
    }
}
