/*
 * Posts system messages into a conversation when a participant's coverage starts and when it ends.
 * updateCoverage is the entry point. It first rebuilds, from the conversation's existing message
 * rows, which coverage and resume messages already exist. It then posts a coverage message for
 * each contact with an unannounced coverer. Outside coverage-request conversations, it next posts
 * a resume message for each contact without a coverer whose recorded coverage lacks one. The two
 * maps persist across calls, so each coverage is announced once even when the same contacts arrive
 * again.
 */
package app.coverage

import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import app.call.ClockProvider
import app.chat.data.CallMessageFormatter
import app.chat.data.ConversationMessageRepository.MessageRow
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.conversation.ConversationRepository
import app.util.UuidProvider
import app.util.coalesce
import app.util.orElseGet
import app.util.sentinel
import app.util.zipTwoAndMap
import com.syvario.uc.R

internal class CoverageConflictTracker(
    private val uuidUtils: UuidProvider,
    private val chatResources: CallMessageFormatter,
    private val contactRepository: ContactRepository,
    private val localContactService: LocalContactService,
    private val systemTimeService: ClockProvider,
    private val conversationRepository: ConversationRepository,
    private val coverageContextSynthesizer: CoverageAlertFormatter
) {
    /**
     * Coverages already announced, keyed by contactKey or messageRowKey. Both hash the same four
     * values, so a posted message row and the live contact for one coverage share a key: jid A,
     * coverer B and times s and e both hash "A B s e".
     */
    private var coveredContacts: HashMap<Int, CoverageContact>? = null
    /**
     * Coverages whose resume message exists, keyed the same way as coveredContacts.
     */
    private var resumedContacts: HashMap<Int, CoverageContact>? = null


    private fun sendCoverageMessage(coveredContact: Contact, coveringContact: Contact, conversation: Conversation) {
        // Builds a time snippet from the start and end times through TimeSpanFunction, with ""
        // given to coalesce.
        val coverageSnippet = zipTwoAndMap(
            coveredContact.coverageStartTime,
            coveredContact.coverageEndTime,
            TimeSpanFunction(coverageContextSynthesizer)
        ).coalesce("")
        val message = chatResources.resources.getString(
            R.string.coverage_system_message_in_chat,
            coveredContact.fullName,
            coveringContact.fullName,
            coverageSnippet
        )

        val localContact = localContactService.localContact
        // Stores the covered jid, coverer and times on the message; these are the four values
        // messageRowKey reads back on later calls.
        conversationRepository.createMessage(
            conversation, localContact, message, Message2.MessageType.SYSTEM_COVERED,
            systemTimeService.now(), uuidUtils.generateUuid(), null, Message2.SendingState.SENT,
            null, null, null, null, null,
            null, null, false, coveredContact.jid,
            coveredContact.coveredBy(), coveredContact.coverageStartTime,
            coveredContact.coverageEndTime
        )
    }

    /**
     * Sends coverage resumed message in conversation
     *
     * @param coverageContact    contact being covered
     * @param conversation Conversation that coverage resumed message is to be published
     */
    private fun sendResumeMessage(coverageContact: CoverageContact, conversation: Conversation) {
        val contact = contactRepository.findContact(coverageContact.jid)
        val name = contact?.fullName.orElseGet(EMPTY_STRING_SUPPLIER)
        val message = chatResources.resources.getString(R.string.resume_system_message_in_chat, name)
        val localContact = localContactService.localContact
        // Uses the stored snapshot, because the contact now has no coverage details of its own.
        conversationRepository.createMessage(
            conversation, localContact, message, Message2.MessageType.SYSTEM_RESUMED,
            systemTimeService.now(), uuidUtils.generateUuid(), null, Message2.SendingState.SENT,
            null, null, null, null, null,
            null, null, false, coverageContact.jid,
            coverageContact.coveredBy, coverageContact.startTime,
            coverageContact.endTime
        )
    }

    /**
     * Synchronized because both maps are created and mutated here.
     */
    @Synchronized
    fun updateCoverage(
        contacts: List<Contact>, conversation: Conversation,
        messageRows: List<MessageRow>
    ) {
        if (coveredContacts == null) coveredContacts = HashMap()
        if (resumedContacts == null) resumedContacts = HashMap()

        //If already covered by or covered for a person, do not send covered by / covered for messages in this group
        messageRows.forEach {
            when (it.type) {
                Message2.MessageType.SYSTEM_COVERED ->
                    zipTwoAndMap(
                        coveredContacts,
                        it.coveredFor
                    ) { map: HashMap<Int, CoverageContact>, _ ->
                        map[messageRowKey(it)] = CoverageContact(
                            it.coveredFor!!, it.coveredBy,
                            it.coverageStartTime, it.coverageEndTime
                        )
                    }
                Message2.MessageType.SYSTEM_RESUMED ->
                    zipTwoAndMap(
                        resumedContacts,
                        it.coveredFor
                    ) { map: HashMap<Int, CoverageContact>, _ ->
                        map[messageRowKey(it)] = CoverageContact(
                            it.coveredFor!!, it.coveredBy,
                            it.coverageStartTime, it.coverageEndTime
                        )
                    }
                else -> sentinel
            }
        }

        contacts.filter { it ->
            it.coveredBy()?.isNotEmpty() == true
        }.forEach { activeContact ->
            val key = contactKey(activeContact)
            // Only coverages not already announced pass. The key includes the times, so a changed
            // window for the same pair counts as new.
            if (!coveredContacts!!.containsKey(key)) {
                val coveringContact = contactRepository.getContact(activeContact.coveredBy() ?: "")
                // Both sides must be the local user or have joined the conversation.
                if (isCoverageEligible(activeContact, messageRows) &&
                    isCoverageEligible(coveringContact, messageRows)
                ) {
                    sendCoverageMessage(activeContact, coveringContact, conversation)
                    // Recorded only after sending, so an ineligible coverage is checked again on
                    // the next call.
                    coveredContacts!![key] = CoverageContact(
                        activeContact.jid!!, activeContact.coveredBy(),
                        activeContact.coverageStartTime, activeContact.coverageEndTime
                    )
                }
            }
        }

        // no resume messages are sent in a coverage request conversation
        if (conversation.conversationType === Conversation.ConversationType.COVERAGE_REQUEST) return

        // assume coverage that has now expired, if coverage details do not exist
        val coveredCurrently = contacts.filter { it ->
            it.coveredBy().isNullOrEmpty()
        }

        // Every recorded coverage for this jid gets one resume message, and resumedContacts blocks
        // repeats.
        for (potentiallyResumedContact in coveredCurrently) {
            val keysToCheck = coveredContacts!!.filter {
                it.value.jid == potentiallyResumedContact.jid
            }.keys

            for (key in keysToCheck) {
                if (!resumedContacts!!.containsKey(key)) {
                    val coverageContact = coveredContacts!![key]

                    if (coverageContact != null) {
                        sendResumeMessage(coverageContact, conversation)
                        resumedContacts!![key] = coverageContact
                    }

                }
            }
        }
    }

    private fun isCoverageEligible(
        contact: Contact,
        messageRows: List<MessageRow>
    ): Boolean {
        // The local user counts as present without a join row.
        if (contact.jid == localContactService.localContact.jid) {
            return true
        }

        val joinMessages = messageRows.filter {
            it.type == Message2.MessageType.PRESENCE_JOINED
        }
        // True only when some PRESENCE_JOINED row has this jid; for example, join rows for A and C
        // make B ineligible.
        return !(joinMessages.isEmpty() || !joinMessages.any { it.jid == contact.jid })
    }

    private fun messageRowKey(message: MessageRow): Int {
        return "${message.coveredFor} ${message.coveredBy} ${message.coverageStartTime} ${message.coverageEndTime}".hashCode()
    }

    private fun contactKey(contact: Contact): Int {
        return "${contact.jid} ${contact.coveredBy()} ${contact.coverageStartTime} ${contact.coverageEndTime}".hashCode()
    }

    /**
     * Snapshot of one coverage, kept so the resume message can repeat its coverer and times.
     */
    private data class CoverageContact(
        val jid: String,
        val coveredBy: String?,
        val startTime: String?,
        val endTime: String?

    )
}
