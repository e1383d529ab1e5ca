/*
 * Matches a selection only when its data equals the given item's id and its action is
 * start-conversation; RosterActionBuilder uses it for user rows.
 */
package app.patient.workspace

import app.di.autofactory.DirectoryActionMapper.DirectoryActionKind
import app.directory3.DirectorySelection
import com.syvario.uc.service.search.RosterSearchItem

class StartConversationPredicate(private val item: RosterSearchItem) : b.f.a.d<DirectorySelection.SelectedAction, Boolean> {

    override fun apply(selection: DirectorySelection.SelectedAction)
            = selection.data == item.id && selection.action == DirectoryActionKind.ACTION_START_CONVERSATION
}
