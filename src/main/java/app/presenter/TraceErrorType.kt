/*
 * Failure kinds; type is the attribute name set on a failed trace.
 */
package app.presenter

enum class TraceErrorType(val type: String) {
    ERROR("Error"),
    TIMEOUT("Timeout"),
    CANCEL("Cancel"),
}
