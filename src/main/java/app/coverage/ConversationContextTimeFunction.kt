/*
 * Turns two ISO 8601 timestamp strings into a conversation context label: both are parsed, joined
 * by formatTimeRange, then wrapped in the context-time resource string.
 */
package app.coverage

internal class ConversationContextTimeFunction(private val coverageFormatter: CoverageAlertFormatter): (String, String) -> String {
    override fun invoke(start: String, stop: String): String {
        val startDate = coverageFormatter.dateUtils.parseIso8601(start)

        val stopDate = coverageFormatter.dateUtils.parseIso8601(stop)

        val timeRange = coverageFormatter.formatTimeRange(startDate, stopDate)

        return coverageFormatter.coverageResources
                .getConversationContextTime(timeRange)
    }
}
