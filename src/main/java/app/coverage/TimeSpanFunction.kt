package app.coverage

/**
 * Parses with parseDate (XEP-0082) instead of parseIso8601. The result is the bare time range, without
 * the context wrapper.
 */
internal class TimeSpanFunction(private val coverageFormatter: CoverageAlertFormatter): (String, String) -> String {
    override fun invoke(start: String, stop: String): String {
        val startDate = coverageFormatter.dateUtils.parseDate(start)

        val stopDate = coverageFormatter.dateUtils.parseDate(stop)

        return coverageFormatter.formatTimeRange(startDate, stopDate)
    }
}
