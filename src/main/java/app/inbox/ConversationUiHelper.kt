/*
 * Turns conversation attributes into display values for the inbox: an avatar URI, localized labels
 * and theme text colours. buildAvatarUri first classifies the conversation with getAvatarType. It
 * then picks the recipient's own avatar, a fixed drawable, or an alert drawable, which gets a tint
 * parameter only for multi-participant conversations. Mode titles pass their string id through the
 * terminology mapper before lookup, so the mapper can substitute another resource.
 */
package app.inbox

import android.content.Context
import android.content.res.Resources
import app.alerts.Alert.Priority
import app.alerts.Alert.Priority.HIGH
import app.alerts.Alert.Priority.LOW
import app.alerts.Alert.Priority.MEDIUM
import app.alerts.Conversation.ConversationType
import app.alerts.Conversation.ConversationType.MASS_ALERT
import app.alerts.Conversation.ConversationType.ONE_ON_ONE
import app.chat.info.ResourceProvider2
import app.util2.ViewUtils
import app.roster.search.AvatarUriUtils
import app.terminology.TerminologyMapper
import app.ui.common.AvatarType
import app.ui.common.AvatarType.ALERT_HIGH
import app.ui.common.AvatarType.ALERT_LOW
import app.ui.common.AvatarType.ALERT_MED
import app.ui.common.AvatarType.CALL_LOG
import app.ui.common.AvatarType.CALL_LOG_SENSOR
import app.ui.common.AvatarType.GROUP
import app.ui.common.AvatarType.MASS_ALERT_HIGH
import app.ui.common.AvatarType.MASS_ALERT_LOW
import app.ui.common.AvatarType.MASS_ALERT_MED
import app.ui.common.AvatarType.PATIENT
import app.ui.common.AvatarType.REGULAR_SENSOR
import app.ui.common.AvatarType.USER
import app.util.UriUtils
import com.syvario.uc.R
import java.net.URI

class ConversationUiHelper(private val avatarUriUtils: AvatarUriUtils,
                           private val conversationResources: ResourceProvider2,
                           val resources: Resources,
                           private val uriUtils: UriUtils,
                           val context: Context,
                           private val industryMapper: TerminologyMapper) {
    fun buildAvatarUri(recipientJid: String,
                       title: String,
                       type: ConversationType,
                       priority: Priority,
                       isPatientLinked: Boolean,
                       isMultiParticipant: Boolean,
                       isCallLog: Boolean): URI {
        // Example: a MASS_ALERT with HIGH priority becomes MASS_ALERT_HIGH, which reaches the else
        // branch, so its drawable comes from getAvatarResource. A ONE_ON_ONE conversation always
        // becomes USER and uses the recipient's avatar URI built from recipientJid and title.
        return when (val avatarType = getAvatarType(type, priority, isPatientLinked, isCallLog)) {
            USER, PATIENT, GROUP, CALL_LOG ->
                avatarUriUtils.getAvatarUri(recipientJid, title)
            REGULAR_SENSOR -> uriUtils.getResourceUri(R.drawable.ic_patient)
            CALL_LOG_SENSOR -> uriUtils.getResourceUri(R.drawable.ic_call_log_conv)
            // the tint parameter carries a colour resource id as text
            else -> if (isMultiParticipant) {
                uriUtils.getResourceUriWithParam(AvatarType.Companion.getAvatarResource(avatarType), "tint", "2131099800")
            } else {
                // Without multiple participants the alert drawable is used untinted.
                uriUtils.getResourceUri(AvatarType.Companion.getAvatarResource(avatarType))
            }
        }
    }

    /**
     * ONE_ON_ONE overrides every other input. Otherwise a HIGH, MEDIUM or LOW priority picks an
     * alert type, using the mass-alert variant only for MASS_ALERT. Any other priority falls back
     * to PATIENT, then CALL_LOG, then GROUP, checked in that order. Example: a group conversation
     * with neither of the three priorities and both flags true yields PATIENT, because
     * isPatientLinked is tested first.
     */
    private fun getAvatarType(conversationType: ConversationType,
                              priority: Priority,
                              isPatientLinked: Boolean,
                              isCallLog: Boolean): AvatarType {
        return when (conversationType) {
            ONE_ON_ONE -> USER
            else -> when (priority) {
                HIGH -> if (conversationType === MASS_ALERT) MASS_ALERT_HIGH else ALERT_HIGH
                MEDIUM -> if (conversationType === MASS_ALERT) MASS_ALERT_MED else ALERT_MED
                LOW -> if (conversationType === MASS_ALERT) MASS_ALERT_LOW else ALERT_LOW
                else -> when {
                    isPatientLinked -> PATIENT
                    isCallLog -> CALL_LOG
                    else -> GROUP
                }
            }
        }
    }

    fun getCallActionLabel(): String {
        return resources.getString(R.string.directory_action_call)
    }

    /**
     * The mapper may return a different string resource id before the string is looked up.
     */
    fun getLinkedModeTitle(): String = resources.getString(industryMapper.mapResourceId(R.string.inbox_patient_linked))

    fun getMyPatientModeTitle(): String = resources.getString(industryMapper.mapResourceId(R.string.inbox_my_patients))

    fun getAdhocModeTitle(): String = resources.getString(industryMapper.mapResourceId(R.string.inbox_ad_hoc))

    fun getMeLabel(): String {
        return resources.getString(R.string.me)
    }

    fun getPrimaryTextColor(): Int {
        // The colour is resolved from the theme attribute of context, so it follows the current
        // theme rather than a fixed colour.
        return ViewUtils.resolveColorAttr(context, android.R.attr.textColorPrimary)
    }

    fun getSecondaryTextColor(): Int {
        return ViewUtils.resolveColorAttr(context, android.R.attr.textColorSecondary)
    }

    fun getSelectedCountLabel(selectedCount: Int): String {
        // selectedCount fills the format argument of the string resource, for example 3 for three
        // selected rows.
        return resources.getString(R.string.inbox_multi_select_count_selected, selectedCount)
    }

}
