/*
 * Opens the directory in its start-participant-urgent-call mode through the owner's navigation
 * service.
 */
package app.chat.ui

import app.directory3.DirectoryAction

internal class StartUrgentCallAction(private val owner : ChatFragmentPresenter) : () -> Unit {
    override fun invoke() {
        owner.navigationService.openDirectory(action = DirectoryAction.START_PARTICIPANT_URGENT_CALL)
    }
}
