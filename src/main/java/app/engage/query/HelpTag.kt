/*
 * Holds an optional help address, which is null when it is not supplied.
 */
package app.engage.query

data class HelpTag(
    val helpAddress: String? = null
)
