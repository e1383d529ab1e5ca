/*
 * Holds an archive location, an optional name and a call-log-only flag.
 */
package app.inbox.model

data class ArchiveContext(
    val location: String,
    val name: String?,
    val isCallLogOnly: Boolean = false,
)
