package app.ack.db

import app.acknowledgement.Acknowledgement
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.DatabaseHelper
import app.alerts.Message2
import app.alerts.Message2.MessageType
import app.chat.visible.LastVisibleConversationHolder
import app.content.rx.Maybes
import app.log.Logger2
import app.settings.SettingsStore
import app.util.coalesce
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import java.util.UUID

open class MessageRepository(
    val helper: DatabaseHelper,
    val configurationRepository: SettingsStore,
    val currentConversationService: LastVisibleConversationHolder,
    val log: Logger2
) {

    /**
     * @param contact contact the message refers to
     * @param conversation message group
     * @param type type of message to construct
     */
    @Throws(IllegalArgumentException::class)
    fun createSystemMessage(contact: Contact, conversation: Conversation, type: MessageType): Message2 {
        // Only these three types are accepted; any other throws before anything is stored.
        if (!listOf(
                MessageType.PRESENCE_JOINED,
                MessageType.PRESENCE_LEFT,
                MessageType.ADDED
            )
                .contains(type)
        ) {
            throw IllegalArgumentException("Message type has to be one of PRESENCE_JOINED, PRESENCE_LEFT or ADDED")
        }

        val message = Message2(
            type.toString(),
            contact,
            type,
            Date(),
            UUID.randomUUID(),
            conversation)

        // The message is stored first, so removeStaleMessages below already counts it as the
        // newest one.
        helper.addForeignDataField(conversation.getMessages(helper), message, conversation.generateRowUri())

        val conversationId = currentConversationService.lastVisibleConversationId

        // A null visible conversation id counts as not visible, so stale presence messages are
        // removed then too.
        if (!coalesce(conversationId?.let { it == conversation.getIDAsString() }, false)) {
            // trim redundant, unwanted presence messages
            removeStaleMessages(conversation)
        }

        return message
    }

    /**
     * Adds a message to its conversation if no message with the given identifier exists yet.
     *
     * @param uuid message identifier
     * @param create creates the message
     * @return 0 if the message already exists, otherwise the number of created rows
     */
    fun createMessageOnce(uuid: UUID, create: () -> Message2): Maybe<Int> {
        // An existing message maps to 0, so create is only called when no message has this uuid.
        return findByUuid(uuid)
            .map(ZeroMapper.instance)
            .switchIfEmpty(Maybe.defer {
                val message: Message2 = create()
                val result = helper.create(message)
                // Trimming and copying the acknowledgement happen only if exactly one row was
                // written.
                if (result == 1) {
                    trimConversation(message.getConversation())
                    val acknowledgement: Acknowledgement? = message.getAcknowledgement()
                    if (acknowledgement != null) {
                        helper.create(
                            Acknowledgement(message, acknowledgement.isAcknowledged))
                    }
                }
                Maybe.just(result)
            })
    }

    fun findByUuid(uuid: UUID?): Maybe<Message2> {
        // Deferred so the lookup runs on subscription; a null uuid or no match gives an empty
        // Maybe.
        return Maybe.defer { Maybes.just(getMessageByUUID(uuid)) }
    }

    /** The newest message of the conversation by received date, if it has any. */
    fun findLatestMessage(conversation: Conversation): b.f.a.e<Message2> =
        b.f.a.e.e(conversation.getMessages(helper).maxByOrNull { it.receivedDate })

    fun getMessageByUUID(uuid: UUID?): Message2? {
        return uuid?.let { Message2.findMessage(helper, it) }
    }

    /**
     * Delete presence messages that represent transient state. I.e., it would be hard to draw any
     * conclusion about the current presence status of a contact by looking at the last presence
     * message. If there are multiple presence message then the last message might be an older one.
     *
     * @param conversation current converastion
     */
    fun removeStaleMessages(conversation: Conversation) {
        val messages = conversation.getMessages(helper)
        // Works on a copy, so removing rows does not change the list being iterated.
        val messageList = ArrayList(messages)
        val stateMessages: MutableList<Message2> = ArrayList()
        //  filter to added or presence messages
        for (message in messageList) {
            val messageType = message.messageType
            if (messageType.isAdded() || messageType.isPresenceChange()) {
                stateMessages.add(message)
            }
        }
        // sort by newest date.
        stateMessages.sortWith(NewestFirstComparator.instance)

        // find the list of distinct contacts
        val contacts = ArrayList<Contact>()

        for (message in stateMessages) {
            contacts.add(message.getFrom())
        }
        val usedJids = HashSet<String>()
        val distinctContacts = ArrayList<Contact>()
        for (contact in contacts) {
            // add returns false for a jid already seen, keeping one contact per jid.
            if (usedJids.add(contact.jid)) {
                distinctContacts.add(contact)
            }
        }

        // for each contact keep its newest message
        for (contact in distinctContacts) {
            // Taking out the newest message per jid leaves only older ones in the list. For
            // example, A at 10:00 and A at 9:00 leaves only A at 9:00 to delete.
            stateMessages.firstOrNull {
                it.getFrom().jid == contact.jid
            }?.let {
                stateMessages.remove(it)
            }
        }

        for (message in stateMessages) {
            helper.removeSafe(message)
        }
    }

    /**
     * Deletes the added messages of this sender in the conversation (as
     * RemoveMessagesFromSenderTask does), so that the next one written is the sender's only one there.
     *
     * @param conversationId conversation
     * @param senderJid bare JID of the sender
     */
    fun removeMessagesFromSenderAndRecord(conversationId: String, senderJid: String) =
        RemoveMessagesFromSenderTask(this, conversationId, senderJid).run()

    /**
     * Remove the oldest messages if a conversation size is over configured limit of message bodies
     * @param conversation conversation
     */
    fun trimConversation(conversation: Conversation) {
        // Defaults to 80; a value of 0 or less turns trimming off.
        val maxConversationSize =
            configurationRepository.getLongSetting("maxConversationSize", 80L).toInt()
        if (!conversation.isAlert()
            && maxConversationSize > 0
        ) {
            val messages = conversation.getMessages(helper)
            var messageCount = 0
            for (message in messages) {
                val messageType =
                    message.messageType
                // Presence and added messages do not count toward the limit.
                if (!(messageType.isPresenceChange() || messageType.isAdded())) {
                    messageCount++
                }
            }
            if (messageCount > maxConversationSize) {
                val messageList = ArrayList(messages)
                messageList.sortWith(NewestFirstTrimComparator.instance)
                // The list is sorted newest first, so the last element is always the oldest.
                // Removing it may be a presence message, which deletes it without lowering the
                // count.
                while (messageCount > maxConversationSize) {
                    val message = messageList[messageList.size - 1]
                    helper.removeSafe(message)
                    messageList.remove(message)
                    val messageType = message.messageType
                    if (!(messageType.isPresenceChange() || messageType.isAdded())) {
                        messageCount--
                    }
                }
            }
        }
    }

    /**
     * @param message message
     */
    fun updateMessage(message: Message2) {
        helper.update(message)
    }

    class NewestFirstComparator<T> : Comparator<Message2> {
        override fun compare(first: Message2, second: Message2): Int {
            // Second compared to first gives descending order by received date.
            return second.getReceivedDate().compareTo(first.getReceivedDate())
        }

        companion object {
            val instance = NewestFirstComparator<Any?>()
        }
    }

    class NewestFirstTrimComparator<T> : Comparator<Message2> {
        override fun compare(first: Message2, second: Message2): Int {
            return second.getReceivedDate().compareTo(first.getReceivedDate())
        }

        companion object {
            val instance = NewestFirstTrimComparator<Any?>()
        }
    }

    class ZeroMapper<T, R> : Function<Message2, Int> {
        override fun apply(t: Message2): Int {
            // Any found message maps to 0, meaning no row was created.
            return 0
        }

        companion object {
            val instance = ZeroMapper<Any?, Any?>()
        }
    }
}
