/*
 * Implements the contact-selection callback with an empty body, so a contact selection passed to
 * it has no effect.
 */
package app.directory2

import app.roster.search4.RosterScope
import com.syvario.uc.ui.DirectoryModel

internal class NoOpRosterSearchListener : ContactSelectionCallback {
    override fun onContactSelected(
        term: String,
        id: String,
        type: RosterScope,
        displayName: String,
        item: DirectoryModel
    ) {
        // Default implementation - no operation
    }
}
