/*
 * Starts directory chats and invites contacts into existing ones, logging an analytics event
 * before each outgoing XMPP message. startChat takes one of three paths. With an MRN it sends a
 * patient-linked invite. With exactly one jid it observes that conversation on the IO scheduler
 * and hands the outcome to ConversationOpenHandler. Otherwise it sends a search for the given
 * jids. Collaborators are public fields so the small RxJava handler classes, such as
 * ContactClickErrorHandler and PatientRecordTask, can reach the logger and the context repository.
 */
package app.directory2

import app.chat.info.NavigationService
import app.chat.muc.ConversationContextRepository
import app.chat.muc.EphemeralJidFactory
import app.conversation.ConversationRepository
import app.conversation.InviteToChatMessage
import app.util2.ViewUtils
import app.log.Logger2
import app.service.connection.XmppServiceConnection
import app.ui.Analytics
import app.ui.AnalyticsEvent
import app.ui.AnalyticsEventType
import app.util.orElseGet
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.service.search.RosterSearchItem

/**
 * Manages chat launching and related conversation context operations for the Directory feature
 */
class DirectoryChatLauncher(
    @JvmField val connection: XmppServiceConnection,
    @JvmField val conversationRepository: ConversationRepository,
    @JvmField val analytics: Analytics,
    @JvmField val navigationService: NavigationService,
    @JvmField val log: Logger2,
    @JvmField val conversationContextRepository: ConversationContextRepository,
    internal val roomIdGenerator: EphemeralJidFactory
) {

    /**
     * An empty selection sends nothing and logs no event. Otherwise one invite carries every
     * selected jid, with no search item attached.
     */
    fun addContactsToChat(conversationId: String, vararg selectedContact: String) {
        if (selectedContact.isNotEmpty()) {
            analytics.logEvent("AddToChat")
            connection.sendMessage(InviteToChatMessage(conversationId, null, *selectedContact).message)
        }
    }

    /**
     * Chooses the start event from the item type's ordinal and the patient flag. A null type, or
     * any ordinal other than 3 or 2, falls back to MultiSelectStartPLC or StartMUC. For example,
     * ordinal 2 with isPatient false logs StartMUCWithGroup.
     */
    private fun trackStartEvent(itemType: DirectoryDataTypes?, isPatient: Boolean) {
        if (itemType == null) {
            if (isPatient) {
                analytics.logEvent("MultiSelectStartPLC")
            } else {
                analytics.logEvent("StartMUC")
            }
        } else when (itemType.ordinal) {
            3 -> {
                if (isPatient) {
                    analytics.logEvent("StartPLCWithUnit")
                } else {
                    analytics.logEvent("StartMUCWithUnit")
                }
            }
            2 -> {
                if (isPatient) {
                    analytics.logEvent("StartPLCWithGroup")
                } else {
                    analytics.logEvent("StartMUCWithGroup")
                }
            }
            else -> {
                if (isPatient) {
                    analytics.logEvent("MultiSelectStartPLC")
                } else {
                    analytics.logEvent("StartMUC")
                }
            }
        }
    }

    /**
     * Java callers get overloads that leave out item, then also selectFromGroup. Kotlin callers
     * must pass item by name because it follows the vararg.
     */
    @JvmOverloads
    fun startChat(
        conversationId: String?,
        itemType: DirectoryDataTypes?,
        mrn: String?,
        selectFromGroup: Boolean = false,
        vararg jids: String,
        item: RosterSearchItem? = null
    ) {
        // A non-null MRN makes the chat patient-linked. One jid logs StartPatientLinkChat, while
        // any other count goes through trackStartEvent with isPatient true.
        if (mrn != null) {
            if (jids.size == 1) {
                analytics.logEvent("StartPatientLinkChat")
            } else {
                trackStartEvent(itemType, true)
            }

            // jids is an array of Jids
            var hl7Id: String? = mrn
            // An MRN without "::" is converted with ViewUtils.toHl7Id. One that already contains
            // "::" is used unchanged as the HL7 id.
            if (mrn.indexOf("::") == -1) {
                // This is a plain MRN
                hl7Id = ViewUtils.toHl7Id(mrn)
            }

            // If conversion gives null, the invite is still sent to the same jids, but with no
            // search item attached.
            if (hl7Id != null) {
                // The search item obtained through orElseGet has its id replaced by the HL7 id
                // before it is attached to the invite.
                val searchItem = item.orElseGet(RosterSearchItemFactory.instance)
                searchItem.id = hl7Id
                connection.sendMessage(InviteToChatMessage(conversationId, searchItem, *jids).message)
            } else {
                connection.sendMessage(InviteToChatMessage(conversationId, null, *jids).message)
            }
        } else {
            // Without an MRN, exactly one jid means a one-on-one chat, and the logged event
            // carries selectFromGroup.
            if (jids.size == 1) {
                var jid = jids[0]
                val analyticsEvent = AnalyticsEvent(
                    "StartOneOnOneChat",
                    AnalyticsEventType.BUTTON_PRESS, selectFromGroup, null
                )
                analytics.logEvent(analyticsEvent)

                // Subscription and observation both use the IO scheduler, so the lookup and
                // ConversationOpenHandler run off the calling thread.
                val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
                val observeConversation = conversationRepository.observeConversation(jid)
                    .subscribeOn(scheduler)
                    .observeOn(scheduler)
                // doOnEvent passes the result or error, together with the jid, to
                // ConversationOpenHandler. Errors then also reach ChatStartErrorLogger.
                observeConversation.doOnEvent(
                    ConversationOpenHandler(this, jid)
                ).subscribe(
                    NoOpConsumer.instance,
                    ChatStartErrorLogger(this),
                    io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                )
            } else {
                // Zero jids or two or more jids land here: a non-patient start event is logged,
                // then a search is sent for those jids with no search item.
                trackStartEvent(itemType, false)
                connection.sendSearch(null, *jids)
            }
        }

    }
}
