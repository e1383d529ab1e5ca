package app.directory.subheader

/**
 * Event generated when a subheader state change.
 *
 * @param subheaderId the identifier of the subheader
 * @param isOpen this flag indicate if the subheader is open.
 */
data class SubheaderEvent(val subheaderId: SubheaderId, val isOpen: Boolean)
