/*
 * Carries what a directory list refresh needs: the data types, the model, the user action
 * arguments and an optional confirmation, with equality based on all four values.
 */
package app.directory.ui

import app.directory2.UserActionArguments
import app.directory3.ShowConfirmation
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.ui.DirectoryModel

/**
 * Three properties are var, so changing one after construction also changes equals and hashCode.
 */
class UpdateDisplayListEvent(
    var directoryDataTypes: DirectoryDataTypes,
    var directoryModel: DirectoryModel,
    var userActionAsArguments: UserActionArguments,
    val showConfirmation: ShowConfirmation?
) {
    /** The navigator and the directory list read the arguments under this name. */
    val userActionArgs get() = userActionAsArguments

    /**
     * Two events are equal when all four properties are equal; two null confirmations count as
     * equal.
     */
    override fun equals(other: Any?) =
        when {
            this === other ->
                true
            other is UpdateDisplayListEvent ->
                directoryDataTypes == other.directoryDataTypes &&
                directoryModel == other.directoryModel &&
                userActionAsArguments == other.userActionAsArguments &&
                showConfirmation == other.showConfirmation
            else ->
                false
        }

    /**
     * Combines the four hashes with the usual factor 31, and a null confirmation counts as 0, so
     * equal events hash alike.
     */
    override fun hashCode() =
        ((directoryDataTypes.hashCode() * 31 +
        directoryModel.hashCode()) * 31 +
        userActionAsArguments.hashCode()) * 31 +
        (showConfirmation?.hashCode() ?: 0)

    /**
     * Lists all four properties in declaration order.
     */
    override fun toString() = "UpdateDisplayListEvent(" +
                "directoryDataTypes=" + directoryDataTypes +
                ", directoryModel=" + directoryModel +
                ", userActionAsArguments=" + userActionAsArguments +
                ", showConfirmation=" + showConfirmation +
                ")"
}
