/*
 * Wraps Android string lookups for coverage text, passing each argument into the matching format
 * string; the class is open, so it can be subclassed.
 */
package app.coverage

import android.content.res.Resources
import com.syvario.uc.R

open class CoverageResources(val resources: Resources) {

    fun getUnknownGroupName(): String {
        return resources.getString(R.string.my_groups_unknown)
    }

    fun getDeclinedCoveredAlertDescription(name: String, times: String): String {
        // The name is passed as both the first and the third format argument, so the template can
        // mention it twice.
        return resources.getString(R.string.coverage_declined_alert_description, name, times, name)
    }

    fun getRequestedCoverageAlertDescription(name: String, times: String): String {
        return resources.getString(R.string.coverage_alert_description, name, times)
    }

    fun getConversationContextTime(time: String): String {
        return resources.getString(R.string.coverage_conversation_context_time, time)
    }

    fun getConversationContextTimeFormat(start: String, end: String): String {
        return resources.getString(R.string.coverage_conversation_context_time_format, start, end)
    }

}
