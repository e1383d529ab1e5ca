/*
 * Holds the page index and the permission list, with value equality over both fields so that equal
 * states also hash alike.
 */
package app.permission.rationale

class RationaleState(val position: Int, val permissionGroups: List<String>) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is RationaleState -> false
        else -> position == other.position && permissionGroups == other.permissionGroups
    }

    override fun hashCode() = 31 * this.position.hashCode() + permissionGroups.hashCode()

    override fun toString() = "RationaleState(pos=$position, permissionGroups=$permissionGroups)"
}
