/*
 * Holds a coverage end time as a string, with value-based equality.
 */
package app.coverage2

data class CoverageEndTimeTag(val endTime: String)
