/*
 * Declares one callback that receives a chosen contact's name, JID, scope, conversation id and
 * directory model.
 */
package app.directory2

import app.roster.search4.RosterScope
import com.syvario.uc.ui.DirectoryModel

interface ContactSelectionCallback {

    fun onContactSelected(name: String, jid: String, scope: RosterScope, conversationId: String, model: DirectoryModel)

}
