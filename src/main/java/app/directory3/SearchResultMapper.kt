/*
 * Turns search results and conversation rows into directory item view models, one for each result
 * the row builder accepts. For each result it counts the missed calls among the rows tied to that
 * patient. It colours the badge by the highest priority found. Under full patient access, it makes
 * rows that are not places open patient information.
 */
package app.directory3

import app.alerts.Alert
import app.chat.info.DirectoryItemViewModel
import app.conversation.list.ConversationListQueryRow
import app.directory.roster.model.PatientSearchItem
import app.presenter.TraceEvent
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Function

class SearchResultMapper(
    private val presenter: DirectoryPresenter
) : Function<Triple<List<RosterSearchItem>, List<ConversationListQueryRow>, Boolean>, List<DirectoryItemViewModel>> {

    override fun apply(t: Triple<List<RosterSearchItem>, List<ConversationListQueryRow>, Boolean>): List<DirectoryItemViewModel> {
        // Ends the patient-request trace as soon as results arrive, before mapping.
        presenter.performanceMonitor.finish(TraceEvent.REQUEST_PATIENTS)
        return t.first.map { searchResult ->

            val missedCalls = presenter.conversationCountMapper.filterMissedCalls(
                t.second.filter {
                    it.patient == searchResult.id
                }
            )

            val highestPriority = missedCalls.takeIf { it.isNotEmpty() }?.let {
                // Tries HIGH, then MEDIUM, then LOW, and keeps the first call at the first
                // priority present. With one MEDIUM and two LOW calls, the MEDIUM call wins.
                listOf(Alert.Priority.HIGH, Alert.Priority.MEDIUM, Alert.Priority.LOW).firstNotNullOfOrNull { value ->
                    missedCalls.firstOrNull { it.priority == value }
                }
            }

            // With no missed calls, or a priority outside the three, the colour falls back to
            // blue_500.
            val highestPrioritySubTotal = highestPriority?.priority?.let {
                when (it) {
                    Alert.Priority.HIGH -> presenter.conversationCountMapper.resources.getColor(R.color.conversation_alert_high, null)
                    Alert.Priority.MEDIUM -> presenter.conversationCountMapper.resources.getColor(R.color.conversation_alert_med, null)
                    Alert.Priority.LOW -> presenter.conversationCountMapper.resources.getColor(R.color.conversation_alert_low, null)
                    else -> presenter.conversationCountMapper.resources.getColor(R.color.blue_500, null)
                }
            } ?: presenter.conversationCountMapper.resources.getColor(R.color.blue_500, null)

            // 100 missed calls show as 99+; zero shows 0 but the badge is hidden.
            val attentionRequiredIndication = DirectoryItemViewModel.AttentionRequiredIndication(
                count = if (missedCalls.size > 99) "99+" else missedCalls.size.toString(),
                color = highestPrioritySubTotal,
                visible = missedCalls.size > 0
            )
            val itemBuilder =
                presenter.mapToDirectoryBuilder.createRow(searchResult, attentionRequiredIndication, t.third)

            // createRow may return null; such results are removed by filterNotNull.
            itemBuilder?.apply {
                if (presenter.configurationRepository.isPatientAccessFull() && searchResult.type != RosterSearchItem.RosterItemType.PLACE) {
                    searchResult.toPatientSearchItem()?.let {
                        onClick = ShowPatientInformation(it)
                    }
                }
            }?.build()
        }.filterNotNull()
    }
}

/**
 * The patient behind a search row, or null when the row is not a patient. The row's id is the
 * patient's jid.
 */
internal fun RosterSearchItem.toPatientSearchItem(): PatientSearchItem? {
    if (type != RosterSearchItem.RosterItemType.PATIENT) return null
    // A null id or full name becomes an empty string; the id is passed again as the last argument.
    return PatientSearchItem(id.orEmpty(), fullName.orEmpty(), medicalRecordNumber, roomNumber, unit, admitted,
        dob, sex, bedNumber, location, pillowNumber, uid, id)
}
