/*
 * Names one party of a coverage request by display name and jid, exposed as plain Java fields.
 */
package app.coverage2

internal data class CoverageEntity(@JvmField val name: String, @JvmField val jid: String)
