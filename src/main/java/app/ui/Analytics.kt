package app.ui

import android.app.Activity
import android.content.res.Resources
import app.alerts.Alert
import app.alerts.Conversation
import app.conversation.ConversationRepository
import app.log.Logger2
import app.notification.alert.NotificationStringProvider
import app.settings.PreferenceHelper
import com.syvario.uc.R
import java.security.MessageDigest

/**
 * The app's usage analytics: names the events, screens and user data that the screens report and
 * hands them to the [AnalyticsTracker] (Firebase Analytics). Conversation ids are never reported
 * as they are, only as a one-way hash with the conversation's kind ([ConversationType]). Collection
 * follows the stored usage-analytics policy from the start.
 */
class Analytics(
    val tracker: AnalyticsTracker,
    val conversationRepository: ConversationRepository,
    val notificationStrings: NotificationStringProvider,
    val preferenceHelper: PreferenceHelper,
    val resources: Resources,
    val log: Logger2
) {

    init {
        tracker.firebaseAnalytics.setAnalyticsCollectionEnabled(
            !preferenceHelper.preferences.getBoolean("disableUsageAnalytics", false))
    }

    /** User properties, set once per sign-in. */
    val userProperties = UserProperties()

    inner class UserProperties {
        fun setUserPropertyValue(name: String, value: String) {
            tracker.setUserProperty(name, value)
        }
    }

    fun logEvent(name: String) {
        log.debug(TAG, name)
        tracker.logEvent(name, null)
    }

    fun logEvent(event: AnalyticsEvent) {
        val params = LinkedHashMap<String, String>()
        params[PARAM_EVENT_TYPE] = event.type.name
        params[PARAM_PERSISTENT] = event.persistent.toString()
        event.properties?.let { params.putAll(it) }
        log.debug(TAG, "${event.name} $params")
        tracker.logEvent(event.name, params)
    }

    /** A screen came to the front. */
    fun trackScreen(activity: Activity, screen: ScreenName) {
        tracker.setCurrentScreen(activity, screen.name)
    }

    /** A view inside a screen was shown (an info page, a tab). */
    fun trackScreenView(name: String) {
        tracker.logEvent(EVENT_SCREEN_VIEW, mapOf(PARAM_SCREEN_NAME to name))
    }

    fun trackTabSelected(title: CharSequence?) {
        tracker.logEvent(EVENT_TAB_SELECTED, mapOf(PARAM_TITLE to title.toString()))
    }

    fun trackPageSelected(title: CharSequence?) {
        tracker.logEvent(EVENT_PAGE_SELECTED, mapOf(PARAM_TITLE to title.toString()))
    }

    fun setUserId(userId: String) {
        tracker.setUserId(userId)
    }

    /**
     * The category of a tapped notification, from its title: which of the titles the notification
     * factory builds it starts with (a location may follow); null for any other title.
     */
    fun notificationCategory(title: String?): String? = title?.let { text ->
        listOf(
            "MissedUrgentCall" to notificationStrings.missedCallText(true),
            "MissedCall" to notificationStrings.missedCallText(false),
            "DeclinedUrgentCall" to notificationStrings.declinedCallText(true),
            "DeclinedCall" to notificationStrings.declinedCallText(false),
            "UrgentPage" to notificationStrings.pageText(true),
            "Page" to notificationStrings.pageText(false),
            "UrgentVoicemail" to notificationStrings.voicemailText(true),
            "Voicemail" to notificationStrings.voicemailText(false),
            "Acknowledgement" to resources.getString(R.string.notification_title_ack_msg_text),
            "PatientMessage" to resources.getString(R.string.notification_title_patient_text),
            "Message" to resources.getString(R.string.notification_title_text),
            "NoResponse" to resources.getString(R.string.notification_no_response, ""),
            "NoDelivery" to resources.getString(R.string.notification_no_delivery, "")
        ).sortedByDescending { it.second.length }.firstOrNull { text.startsWith(it.second) }?.first
    }

    /**
     * The kind of a stored conversation; an alert's kind carries its level (L, M, H from the
     * alert's priority; none counts as L). Null for a conversation that isn't stored.
     */
    fun conversationType(conversationId: String): ConversationType? {
        val conversation = conversationRepository.getConversation(conversationId) ?: return null
        val kind = when {
            conversation.conversationType == Conversation.ConversationType.ONE_ON_ONE -> return ConversationType.OneOnOne
            conversation.conversationType == Conversation.ConversationType.MASS_ALERT -> "MassAlert"
            conversation.conversationType == Conversation.ConversationType.COVERAGE_REQUEST -> "CoverageAlert"
            !conversation.isAlert -> return if (conversation.hasPatient()) ConversationType.PatientLink else ConversationType.MUC
            conversation.hasPatient() -> "PatientLinkAlert"
            else -> "MUCAlert"
        }
        val level = when (conversation.alert?.priority) {
            Alert.Priority.HIGH -> "H"
            Alert.Priority.MEDIUM -> "M"
            else -> "L"
        }
        return ConversationType.valueOf(kind + level)
    }

    /** The parameters that stand for a conversation: its id, hashed, and its kind when stored. */
    fun anonymize(conversationId: String): Map<String, String> {
        val params = linkedMapOf(PARAM_CONVERSATION_ID to hash(conversationId))
        conversationType(conversationId)?.let { params[PARAM_CONVERSATION_TYPE] = it.name }
        return params
    }

    private fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    companion object {
        const val EVENT_SCREEN_VIEW = "screen_view"
        const val EVENT_TAB_SELECTED = "TabSelected"
        const val EVENT_PAGE_SELECTED = "PageSelected"
        const val PARAM_SCREEN_NAME = "screen_name"
        const val PARAM_TITLE = "Title"
        const val PARAM_EVENT_TYPE = "EventType"
        const val PARAM_PERSISTENT = "Persistent"
        const val PARAM_CONVERSATION_ID = "ConversationId"
        const val PARAM_CONVERSATION_TYPE = "ConversationType"
        /** The log tag the sign-in's analytics lines use. */
        const val TAG = "UCAnalytics"
    }
}
