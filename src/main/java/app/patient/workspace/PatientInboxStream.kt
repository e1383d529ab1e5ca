package app.patient.workspace

import app.chat.info2.ChatInfoResources
import app.chat.multiselect.MultiSelectEvent
import app.conversation.list.InboxSelectionSync
import app.inbox.InboxRowFactory
import app.inbox.InboxType
import app.settings.MessagingAvailability
import app.settings.SettingsStore
import io.reactivex.rxjava3.core.Observable

/**
 * The patient's event history: the inbox rows of the conversations about the patient, reloaded
 * whenever the conversation list changes. Rows offer leaving only while messaging is available.
 */
class PatientInboxStream(
    val resources: ChatInfoResources,
    private val inboxQuery: InboxSelectionSync,
    val configurationRepository: SettingsStore,
    private val messagingAvailability: MessagingAvailability,
    private val inboxRowFactory: InboxRowFactory
) {

    fun loadEvents(patientJid: String, inboxType: InboxType): Observable<List<EventExtension>> =
        inboxQuery.queryAndSyncSelection(false, MultiSelectEvent.NONE).map { data ->
            val allowLeave = messagingAvailability.isMessagingAvailable()
            data.conversationList
                .filter { it.patient == patientJid }
                .map { row ->
                    inboxRowFactory.buildInboxItem(row, data.occupants, allowLeave, false, inboxType, false, false,
                        readStatus = data.titleStatus)
                }
        }
}
