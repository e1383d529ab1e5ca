package app.ui

import android.app.Activity
import java.security.MessageDigest

/**
 * The app's usage analytics: names the events, screens and user data that the screens report and
 * hands them to the [AnalyticsTracker] (Firebase Analytics). Conversation ids are never reported
 * as they are, only as a one-way hash.
 */
class Analytics(val tracker: AnalyticsTracker) {

    /** User properties, set once per sign-in. */
    val userProperties = UserProperties()

    inner class UserProperties {
        fun setUserPropertyValue(name: String, value: String) {
            tracker.setUserProperty(name, value)
        }
    }

    fun logEvent(name: String) {
        tracker.logEvent(name, null)
    }

    fun logEvent(event: AnalyticsEvent) {
        val params = LinkedHashMap<String, String>()
        params[PARAM_EVENT_TYPE] = event.type.name
        params[PARAM_PERSISTENT] = event.persistent.toString()
        event.properties?.let { params.putAll(it) }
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
     * The category of a tapped notification, from its title: the title's words joined in
     * PascalCase, letters and digits only, cut to fit an event name ("New message" gives
     * "NewMessage"); null for a missing or blank title.
     */
    fun notificationCategory(title: String?): String? =
        title?.split(Regex("[^\\p{Alnum}]+"))?.filter { it.isNotEmpty() }
            ?.joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
            ?.take(MAX_CATEGORY_LENGTH)?.takeIf { it.isNotEmpty() }

    /** The parameters that stand for a conversation: its id, hashed. */
    fun anonymize(conversationId: String): Map<String, String> =
        mapOf(PARAM_CONVERSATION_ID to hash(conversationId))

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
        /** Firebase's 40-character event name limit, less "NotificationAccepted". */
        const val MAX_CATEGORY_LENGTH = 20
    }
}
