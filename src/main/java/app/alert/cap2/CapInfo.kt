package app.alert.cap2

import app.alerts.Conversation.ConversationType
import app.log.Logger2
import java.util.Date
import java.util.HashMap

/**
 * Metatextual description of the message - category of alert, etc.
 */
class CapInfo {

    var category: String? = null
    var event: String? = null
    var description = ""
    // Effective date
    var effective: Date? = null
    var severity: String? = null

    /**
     * Arbitrary key value pairs
     */
    val parameters = HashMap<String, MutableList<String>>()

    /**
     * Category matching ignores case; "safety" and "coverage-request" get dedicated types, and
     * everything else falls through to MUC_WITH_ALERT.
     */
    public fun resolveAlertType(): ConversationType {
        if ("safety".equals(category, true)) {
            return ConversationType.MASS_ALERT
        } else if ("coverage-request".equals(category, true)) {
            return ConversationType.COVERAGE_REQUEST
        }

        // "health" and unknown categories, including null, both become MUC_WITH_ALERT; only the
        // unknown ones are logged as a warning.
        if (!"health".equals(category, true)) {
            // The shared logger: the application's logger when the app exists, otherwise a
            // fallback that records why it was used.
            val logger = Logger2.instance
            logger.warn("CAPInfo", "CAPInfo category type was unexpected value of $category")
        }

        return ConversationType.MUC_WITH_ALERT
    }

    /**
     * Returns true if alert allows more than one escalation accept
     */
    public fun allowsMultipleAccepts(): Boolean {
        var result = false
        try {
            // Only "true" in any case enables multiple accepts; a missing key or any other value
            // gives false.
            result = getFirstValue("multipleAccepts")?.let {
                it.equals("true", true)
            } ?: false
        } catch (ex: Exception) {
        }
        return result
    }

    /**
     * Returns only the first value stored under the tag; null when the tag is absent or its list
     * is empty.
     */
    public fun getFirstValue(tag: String): String? {
        var result: String? = null

        val values = parameters.get(tag)
        if (null != values && !values.isEmpty()) {
            result = values[0]
        }

        return result
    }

    public fun getResponse(): String? {
        return getFirstValue("response")
    }
}
