/*
 * Coordinates conversations for the rest of the app: it merges the room and one-on-one streams,
 * decides whether an invite reuses, joins or opens a room, and removes conversations. Rooms opened
 * here go through activate, which subscribes to the Completable from activateConversation, so
 * ActivateConversationAction runs only for a room found in the repository that is neither
 * one-on-one nor active. Media sending is split in two: the first sendMedia puts the photo and
 * thumbnail in mediaCache, and the second reads them back by the same keys. That second step
 * schedules at most one pending upload per media id and lets the upload listener send and record
 * the message. Several collaborators are public so that ActivateConversationAction can reach them.
 */
package app.conversation

import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.alerts.Message2
import app.bookmarks.BookmarkService
import app.chat.joined.ChatManager
import app.chat.joined.CreateSessionAction
import app.chat.joined.GroupErrorLogger
import app.chat.joined.IgnoreCountHandler
import app.chat.joined.JoinSessionAction
import app.chat.joined.MessagingContext
import app.chat.joined.OneOnOneErrorLogger
import app.chat.joined.ReadCountHandler
import app.chat.joined.RoomBroadcaster
import app.chat.muc.MucConversationManager
import app.chat.muc.MucJoinCallback
import app.chat.muc.MucSubjectUpdater
import app.chat.muc.SendMessageConsumer
import app.conversation.cursor.MessageNotifier
import app.contact.cache.LocalContactService
import app.log.Logger2
import app.media.cache.CachingMediaRepository
import app.media.cache.Media
import app.media.cache.MediaManager
import app.media.cache.UploadListener
import app.patient.query.PatientLinkService
import app.util.orElseGet
import com.syvario.uc.service.media.exception.MediaException
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.Date
import java.util.UUID
import org.jivesoftware.smack.XMPPException

open class ConversationService(val log: Logger2, val databaseHelper: DatabaseHelper, private val dismissConversationNotifications: MessageNotifier, val localContactService: LocalContactService, private val mediaCache: CachingMediaRepository, private val mediaManager: MediaManager, val mucHandler: MucConversationManager, private val chatHandler: ChatManager, private val messageFailureNotificationService: ConversationHandler, private val oneOnOneMessagingService: MessagingContext, val mucMessagingService: MucSubjectUpdater, val conversationRepository: ConversationRepository, private val bookmarkService: BookmarkService, val conversationCreatedNotifier: RoomBroadcaster, val patientLinkService: PatientLinkService) {

    fun observeConversations(): Observable<Conversation> {
        // hide() hands out plain Observables, so callers cannot cast them back to the subjects and
        // push events into them.
        return Observable.merge(mucHandler.conversationSubject.hide(), chatHandler.chatSubject.hide())
    }

    /**
     * Synchronized, so concurrent invites on one service run one at a time. XMPPException is
     * logged and swallowed, so callers get no signal of failure.
     */
    @Synchronized open fun inviteUsers(conversationId: String?, subject: String?, originalPatient: RosterSearchItem?, userJids: List<String>) {
        try {
            // A copy, so adding the one-on-one partner below does not change the caller's list.
            val jids = userJids.toMutableList()

            if (conversationId != null) {
                val existingConversation = conversationRepository.getConversation(conversationId)
                if (existingConversation != null && existingConversation.isOneOnOne) {
                    // For a one-on-one conversation the id is the partner's jid, so it joins the
                    // invitees unless already there.
                    if (!jids.contains(conversationId)) {
                        jids.add(conversationId)
                    }

                    // Example: one-on-one "a", userJids ["b"] gives jids ["b", "a"], size 2, so a
                    // new room (null id) is made for both. With userJids empty and no subject,
                    // jids is ["a"] and nothing happens.
                    if (jids.size > 1 || subject != null && subject.isNotEmpty()) {
                        //group chat with the same users, but with a subject
                        mucHandler.joinOrCreateConversation(null, subject, jids)
                    }
                } else if (existingConversation == null && subject != null) { //create the group chat if it does not exist.
                    // An unknown id with a subject opens the room under that id and activates it
                    // at once.
                    activate(mucHandler.openConversation(conversationId, subject, null, jids))
                } else {
                    // Known rooms, and unknown ids without a subject, go to
                    // joinOrCreateConversation; nothing is activated here.
                    mucHandler.joinOrCreateConversation(conversationId, subject, jids)
                }
            } else {
                // With no id, a single non-empty jid and no subject goes to leaveChat; any other
                // list, or any subject, opens a new room.
                if (jids.size == 1 && jids[0].isNotEmpty() && (subject == null || subject.isEmpty())) {
                    chatHandler.leaveChat(jids[0])
                } else {
                    activate(mucHandler.openConversation(null, subject, originalPatient, jids))
                }
            }
        } catch (e: XMPPException) {
            log.error(TAG, "Error inviting users to chat", e)
        }
    }

    /** A room just opened is made on the server: activating it joins it and sends its subject, patient link and invites. */
    private fun activate(conversation: Conversation) {
        // The Completable is lazy, so subscribing here is what runs the action; success is ignored
        // and errors are only logged.
        activateConversation(conversation.idAsString)?.subscribe(Functions.EMPTY_ACTION) { e -> log.error(TAG, "Error activating conversation", e) }
    }

    fun activateConversation(conversationId: String): Completable? {
        val conversation = conversationRepository.getConversation(conversationId)
        return conversation?.run {
            // One-on-one and already active conversations need no work and get an already
            // completed Completable.
            when (conversationType == Conversation.ConversationType.ONE_ON_ONE || isActive) {
                true -> Completable.complete()
                // isActive is read when the Completable is built, not when it runs.
                false -> Completable.fromAction(ActivateConversationAction(this@ConversationService, conversation))
            }
        }.orElseGet { Completable.complete() }
    }

    open fun deleteConversations(delete : Boolean,  vararg conversationIds: String) {
        for (conversationId in conversationIds) {
            // Notifications are dismissed for every id, whether or not a room or chat exists for
            // it.
            dismissConversationNotifications.dismissMessageNotification(conversationId)
            // The same action is handed to both the room handler and the chat handler; when, and
            // whether, each runs it is up to that handler. With delete false the row is expired
            // rather than removed.
            val deleteAction: () -> Unit = {
                if(delete) {
                    val conversation = conversationRepository.getConversation(conversationId)
                    conversation?.run {
                        conversationRepository.deleteConversation(conversation)
                    }
                }else {
                    conversationRepository.expireConversation(conversationId)
                }
            }
            mucHandler.removeConversation(conversationId, deleteAction)
            chatHandler.removeChat(conversationId, FunctionRunnable(deleteAction))
        }
        // Bookmarks go once, for all ids together, after the loop; an empty call still reaches
        // removeBookmark.
        bookmarkService.removeBookmark(*conversationIds)
    }

    open fun sendMessage(conversation: Conversation, body: String, notifyOnSend: Boolean) {
        if (conversation.isOneOnOne) {
            val oneOnOneMessage = oneOnOneMessagingService.notifier.buildMessage(conversation, body, notifyOnSend)
            // The packet ID must be in UUID form or UUID.fromString throws
            // IllegalArgumentException. It keys createMessageOnce, which ties the stored message
            // to the packet being sent.
            val oneOnOneSession = UUID.fromString(oneOnOneMessage.packetID)
            oneOnOneMessagingService.settings.createMessageOnce(oneOnOneSession, CreateSessionAction(oneOnOneMessagingService, conversation, oneOnOneSession, body, notifyOnSend) as () -> Message2).subscribe(IgnoreCountHandler.INSTANCE, OneOnOneErrorLogger.INSTANCE, Functions.EMPTY_ACTION)
            // The packet goes to sessionStore after createMessageOnce has been subscribed.
            oneOnOneMessagingService.sessionStore.onEvent(oneOnOneMessage)

        } else {
            // Room sends go to the room's chat, when the room is open.
            mucMessagingService.multiUserChatManager.observeAlert(conversation.idAsString).a(SendMessageConsumer(mucMessagingService, conversation, body, notifyOnSend))
        }
    }

    /**
     * Sends a photo taken in the conversation: the photo and its thumbnail are put in the media
     * cache, under the media id and with a "-thumbnail" suffix, and sent from there.
     */
    open fun sendMedia(conversationId: String, body: String, media: Media, thumbnail: Media, notifyOnSend: Boolean) {
        // An unknown conversation returns before anything is cached.
        val conversation = conversationRepository.getConversation(conversationId) ?: return
        val mediaId = media.metadata.uuid
        mediaCache.putMedia(mediaId.toString(), media)
        // Example: a media id U is stored under "U" and its thumbnail under "U-thumbnail", the
        // keys the overload below reads back.
        mediaCache.putMedia(mediaId.toString() + "-thumbnail", thumbnail)
        // The overload does the upload, so resendMessage can reuse it as long as the cache still
        // holds both entries.
        sendMedia(conversation, mediaId, body, notifyOnSend)
    }

    open fun sendMedia(conversation: Conversation, mediaId: UUID, body: String, notifyOnSend: Boolean) {
        val media = mediaCache.getMedia(mediaId.toString())
        val thumbnail = mediaCache.getMedia(mediaId.toString() + "-thumbnail")
        // Without a mime type, nothing is uploaded, sent or stored, and only a warning is logged.
        val mimeType = media.metadata.mimeType

        if (mimeType != null) {
            // onStart sends the message, while onSuccess and onFailure record the outcome on the
            // stored message found by mediaId.
            val uploadListener = object : UploadListener {
                override fun onStart() {
                    if (conversation.isOneOnOne) {
                        val oneOnOneMessage = oneOnOneMessagingService.notifier.buildMediaMessage(conversation, body, mediaId, mimeType, notifyOnSend)

                        // As for text, the packet ID must be in UUID form and keys the stored
                        // message.
                        val oneOnOneSession = UUID.fromString(oneOnOneMessage.packetID)
                        oneOnOneMessagingService.settings.createMessageOnce(oneOnOneSession, JoinSessionAction(oneOnOneMessagingService, conversation, oneOnOneSession, body, mediaId, notifyOnSend) as () -> Message2).subscribe(ReadCountHandler.INSTANCE, GroupErrorLogger.INSTANCE, Functions.EMPTY_ACTION)
                        oneOnOneMessagingService.sessionStore.onEvent(oneOnOneMessage)
                    } else {
                        val callback = mucMessagingService.multiUserChatManager.observeAlert(conversation.idAsString)
                        callback.a(MucJoinCallback(mucMessagingService, conversation, body, mediaId, mimeType, notifyOnSend))
                    }
                }

                override fun onFailure(e: MediaException) {
                    log.debug(TAG, "Unable to send media to server", e)

                    // createMessage is given mediaId for both ids, so the stored message can be
                    // found by the media id.
                    val message = Message2.findMessage(databaseHelper, mediaId)
                    if (message == null) {
                        // When the failure comes before any message was stored, a FAILED row is
                        // created so the failure still shows.
                        conversationRepository.createMessage(conversation, localContactService.localContact, body, Message2.MessageType.OUTGOING_MEDIA, Date(), mediaId, mediaId, Message2.SendingState.FAILED, null, null, null, null, null, null, null, notifyOnSend)
                    } else {
                        message.mediaSendingState = Message2.SendingState.FAILED
                        message.sendingState = Message2.SendingState.FAILED
                        // Both states are set so that media and message both show as failed.
                        databaseHelper.createOrUpdateSafe(message)
                    }

                    // The message passed on is the one looked up above, or the row just created
                    // when there was none.
                    messageFailureNotificationService.notifyNewMessage(message ?: Message2.findMessage(databaseHelper, mediaId))
                }

                override fun onSuccess() {
                    val message = Message2.findMessage(databaseHelper, mediaId)
                    if (message == null) {
                        // When no row exists yet, one is created directly in the SENT state.
                        conversationRepository.createMessage(conversation, localContactService.localContact, body, Message2.MessageType.OUTGOING_MEDIA, Date(), mediaId, mediaId, Message2.SendingState.SENT, null, null, null, null, null, null, null, notifyOnSend)
                    } else {
                        message.mediaSendingState = Message2.SendingState.SENT
                        message.sendingState = Message2.SendingState.SENT
                        databaseHelper.createOrUpdateSafe(message)
                    }
                }
            }

            // Locking on mediaManager keeps the check and the scheduling together; add only
            // reports a new id once, so a second send of the same media while its upload is
            // pending schedules nothing.
            synchronized(mediaManager) {
                if (mediaManager.pendingUploads.add(media.metadata.uuid)) {
                    mediaManager.scheduleUpload(media, thumbnail, uploadListener, 0, 0)
                }
            }
        } else {
            log.warn(TAG, "No mime type for " + mediaId + ", ignoring")
        }
    }

    /**
     * Sends a stored message again: media goes through the upload again under its own id, text is
     * sent as a new message and the stored one is marked resent. Acknowledged sends are the ones
     * stored with an acknowledgement.
     */
    open fun resendMessage(messageId: UUID) {
        val message = Message2.findMessage(databaseHelper, messageId) ?: return
        // A message stored with an acknowledgement was sent with notifyOnSend set, so the resend
        // keeps that.
        val notifyOnSend = message.acknowledgement != null
        if (message.mediaId != null) {
            // The message id is used as the media id, matching how sendMedia stores media
            // messages. The stored row is not marked RESENT here; the upload listener later sets
            // SENT or FAILED on that same row.
            sendMedia(message.conversation, messageId, message.body, notifyOnSend)
        } else {
            sendMessage(message.conversation, message.body, notifyOnSend)
            // Text is sent as a new message, so the original is only marked RESENT after that send
            // has been issued.
            message.sendingState = Message2.SendingState.RESENT
            databaseHelper.createOrUpdateSafe(message)
        }
    }

    /** Opens the room (a new one for a null id) with the participants, linked to the patient. */
    open fun updatePatientLink(roomId: String?, patientJid: String, subject: String?, userJids: List<String>) {
        // Only the id and type are set; openConversation receives this as the room's patient.
        val patient = RosterSearchItem().apply {
            id = patientJid
            type = RosterSearchItem.RosterItemType.PATIENT
        }
        activate(mucHandler.openConversation(roomId, subject, patient, userJids))
    }

    /**
     * Joins a stored room (an archived room to be read only, as a spy; a room already joined in the other role is
     * joined again) and opens its chat.
     */
    open fun joinRoom(conversationId: String, archive: Boolean) {
        mucHandler.joinRoom(conversationId, null, null, true, archive)
        // Announced only after the join call returns.
        conversationCreatedNotifier.sendCreateAndJoinRoom(true, conversationId)
    }

    open fun setSubject(conversationId: String, subject: String) {
        // An unknown id is ignored.
        conversationRepository.getConversation(conversationId)?.let { mucMessagingService.updateSubject(it, subject) }
    }

    open fun startMucWithSubject(conversationId: String?, subject: String, userJids: List<String>) {
        val conversation = mucHandler.openConversation(conversationId, subject, null, userJids)
        // Stored as the room's subject, so that activating the room sends it.
        setSubject(conversation.idAsString, subject)
        // Activation comes after setSubject, so the stored subject is there when the room is
        // joined.
        activate(conversation)
    }

    companion object {
        private const val TAG = "ConversationService"
    }

}
