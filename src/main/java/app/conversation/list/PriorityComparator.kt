package app.conversation.list

import app.calllog.CallLogTag.CallType
import app.alerts.Alert.ResponseStatus
import app.alerts.Alert.Priority as Urgency
import app.alerts.Conversation.ConversationType
import app.settings.SettingsStore
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * Orders conversation rows for the list. A null row sorts before any non-null row, and two nulls
 * compare as -1 either way.
 */
class PriorityComparator(
    private val missedDeclinedCallsList: MissedDeclinedCallsList,
    private val configurationRepository: SettingsStore,
) : Comparator<ConversationListQueryRow> {

    // Rows with a lower sort index are listed first
    enum class Priority(
        private val sortIndex: Int
    ) {
        /**
         * Some sort indexes are shared on purpose. For example, an unprioritized patient link and
         * an unprioritized conversation with the same state both get 5, so they tie and fall
         * through to urgency and then time.
         */
        HIGH_PRIORITY_MASS_NOTIFICATION(0),
        UNHANDLED_ALERT(1),
        ALERT_WITH_ACK(2),
        PATIENT_LINK_WITH_ACK_PRIORITIZED(3),
        CONVERSATION_WITH_ACK_PRIORITIZED(4),
        PATIENT_LINK_WITH_ACK_UNPRIORITIZED(5),
        CONVERSATION_WITH_ACK_UNPRIORITIZED(5),
        ALERT_WITH_FAILED(6),
        PATIENT_LINK_WITH_FAILED_PRIORITIZED(7),
        CONVERSATION_WITH_FAILED_PRIORITIZED(8),
        PATIENT_LINK_WITH_FAILED_UNPRIORITIZED(9),
        CONVERSATION_WITH_FAILED_UNPRIORITIZED(9),
        ALERT_WITH_UNREAD(10),
        PATIENT_LINK_WITH_UNREAD_PRIORITIZED(11),
        CONVERSATION_WITH_UNREAD_PRIORITIZED(12),
        PATIENT_LINK_WITH_UNREAD_UNPRIORITIZED(13),
        CONVERSATION_WITH_UNREAD_UNPRIORITIZED(13),
        PATIENT_LINK_PRIORITIZED(14),
        CONVERSATION_PRIORITIZED(15),
        PATIENT_LINK_UNPRIORITIZED(16),
        CONVERSATION_UNPRIORITIZED(16),
        ALERT(17);

        fun getSortIndex() = sortIndex
    }

    /**
     * Falls through to the next comparison only on a tie. For example, 0 chainOrElse { -1 } gives
     * -1, while 2 chainOrElse { ... } gives 2 without calling next.
     */
    private infix fun Int.chainOrElse(next: () -> Int) = if (this == 0) next() else this

    /**
     * Compares other against this, so larger values sort first (newest time, highest urgency).
     */
    private fun <T : Comparable<T>> ConversationListQueryRow.compareDescending(other: ConversationListQueryRow, selector: (ConversationListQueryRow) -> T): Int {
        return selector(other) compareTo selector(this)
    }

    // Two unattended rows are ranked by priority, then urgency, then time; otherwise unattended rows come first
    override fun compare(
        first: ConversationListQueryRow?,
        second: ConversationListQueryRow?
    ): Int {
        fun ConversationListQueryRow.priorityOf(): Int {
            val isMassOrMucOrCoverage: () -> Boolean = {
                arrayOf(
                    ConversationType.MASS_ALERT,
                    ConversationType.MUC_WITH_ALERT,
                    ConversationType.COVERAGE_REQUEST
                ).contains(conversationType)
            }

            val isHighMassAlert = (conversationType == ConversationType.MASS_ALERT && priority == Urgency.HIGH)
            val hasPatient = !patient.isNullOrBlank()
            val hasAlertStatus = (alertStatus != ResponseStatus.NO_RESPONSE)
            val hasAlertAcceptedBy = (alertAcceptedBy != null)
            val hasFailedMessage = (failedMessageBody != null)
            // This depends on the shared call list, not on this row. Any non-empty list marks
            // unread messages in every non one-on-one row as unread.
            val isNotOneOnOneWithMissedCalls = conversationType != ConversationType.ONE_ON_ONE && !missedDeclinedCallsList.isEmpty()

            val unreadPending = (latestMessageCallLogType != CallType.COMPLETED && unreadMessageBody != null)
            val hasUnread = unreadMessageBody != null && (unreadPending || isNotOneOnOneWithMissedCalls)
            // The setting is read from the store each time priorityOf runs, so one sort can mix
            // values if the setting changes during the sort.
            val isPlcPrioritized = configurationRepository.getBooleanSetting("isPLCPrioritized")

            // The first matching branch wins, so order matters. A high mass alert outranks an
            // unhandled status, and acknowledged outranks failed, which outranks unread.
            return when (true) {
                isHighMassAlert                                         -> Priority.HIGH_PRIORITY_MASS_NOTIFICATION
                !hasAlertStatus                                         -> Priority.UNHANDLED_ALERT
                hasAlertAcceptedBy && isMassOrMucOrCoverage()           -> Priority.ALERT_WITH_ACK
                hasAlertAcceptedBy && hasPatient && isPlcPrioritized    -> Priority.PATIENT_LINK_WITH_ACK_PRIORITIZED
                hasAlertAcceptedBy && hasPatient && !isPlcPrioritized   -> Priority.PATIENT_LINK_WITH_ACK_UNPRIORITIZED
                hasAlertAcceptedBy && isPlcPrioritized                  -> Priority.CONVERSATION_WITH_ACK_PRIORITIZED
                hasAlertAcceptedBy && !isPlcPrioritized                 -> Priority.CONVERSATION_WITH_ACK_UNPRIORITIZED
                hasFailedMessage && isMassOrMucOrCoverage()             -> Priority.ALERT_WITH_FAILED
                hasFailedMessage && hasPatient && isPlcPrioritized      -> Priority.PATIENT_LINK_WITH_FAILED_PRIORITIZED
                hasFailedMessage && hasPatient && !isPlcPrioritized     -> Priority.PATIENT_LINK_WITH_FAILED_UNPRIORITIZED
                hasFailedMessage && isPlcPrioritized                    -> Priority.CONVERSATION_WITH_FAILED_PRIORITIZED
                hasFailedMessage && !isPlcPrioritized                   -> Priority.CONVERSATION_WITH_FAILED_UNPRIORITIZED
                hasUnread && isMassOrMucOrCoverage()                    -> Priority.ALERT_WITH_UNREAD
                hasUnread && hasPatient && isPlcPrioritized             -> Priority.PATIENT_LINK_WITH_UNREAD_PRIORITIZED
                hasUnread && hasPatient && !isPlcPrioritized            -> Priority.PATIENT_LINK_WITH_UNREAD_UNPRIORITIZED
                hasUnread && isPlcPrioritized                           -> Priority.CONVERSATION_WITH_UNREAD_PRIORITIZED
                hasUnread && !isPlcPrioritized                          -> Priority.CONVERSATION_WITH_UNREAD_UNPRIORITIZED
                !isMassOrMucOrCoverage() && hasPatient && isPlcPrioritized -> Priority.PATIENT_LINK_PRIORITIZED
                !isMassOrMucOrCoverage() && hasPatient && !isPlcPrioritized -> Priority.PATIENT_LINK_UNPRIORITIZED
                // Without brackets this reads as ONE_ON_ONE || (MUC && !isMassOrMucOrCoverage()).
                conversationType == ConversationType.ONE_ON_ONE || (conversationType == ConversationType.MUC) && !isMassOrMucOrCoverage() -> {
                    if (isPlcPrioritized) {
                        Priority.CONVERSATION_PRIORITIZED
                    } else {
                        Priority.CONVERSATION_UNPRIORITIZED
                    }
                }
                else -> {
                    // Only MASS_ALERT, MUC_WITH_ALERT and COVERAGE_REQUEST rows with no ack,
                    // failure or unread reach ALERT, which is the last index, 17.
                    if (isMassOrMucOrCoverage()) {
                        Priority.ALERT
                    } else if (isPlcPrioritized) {
                        Priority.CONVERSATION_PRIORITIZED
                    } else {
                        Priority.CONVERSATION_UNPRIORITIZED
                    }
                }
            }.getSortIndex()
        }

        fun ConversationListQueryRow.attendanceOf(): Attendance {
            return if (isUnattended) Attendance.UNATTENDED else Attendance.ATTENDED
        }

        val es =
            when {
                first == null -> -1
                second == null -> 1
                // Priority is used only when both rows are unattended. Otherwise attendance, then
                // time, decide the order.
                first.isUnattended && second.isUnattended -> {
                    first.priorityOf() compareTo second.priorityOf() chainOrElse {
                        first.compareDescending(second, UrgencySelector.instance)
                    } chainOrElse {
                        // A missing time counts as the epoch, so rows without a time sort after
                        // every dated row.
                        first.compareDescending(second) { it.time ?: Instant.ofEpochSecond(0).atZone(ZoneId.systemDefault()) }
                    }
                }
                else -> {
                    // The arguments are swapped so that UNATTENDED, which has the higher ordinal,
                    // sorts first.
                    second.attendanceOf() compareTo first.attendanceOf() chainOrElse {
                        first.compareDescending(second) { it.time ?: Instant.ofEpochSecond(0).atZone(ZoneId.systemDefault()) }
                    }
                }
            }

        return es
    }

    /**
     * Declaration order matters, because compare uses the ordinal: UNATTENDED must come after
     * ATTENDED.
     */
    enum class Attendance {
        ATTENDED, UNATTENDED
    }

}
