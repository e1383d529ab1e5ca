/*
 * Immutable bundle of the five inbox filter flags.
 */
package b.a.a.d.devicesettings

data class FilterParams(
    val isFilterEnabled: Boolean,
    val filterUnacceptedAlert: Boolean,
    val filterUnreadByOthers: Boolean,
    val filterUnreadMessages: Boolean,
    val filterReadEnabled: Boolean
)
