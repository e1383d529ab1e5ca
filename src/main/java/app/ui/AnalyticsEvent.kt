package app.ui

/**
 * One usage event: its name, what caused it, a flag the caller marks it with, and extra
 * parameters (already anonymized) or null.
 */
data class AnalyticsEvent(
    val name: String,
    val type: AnalyticsEventType,
    val persistent: Boolean,
    val properties: Map<String, String>?
)
