/*
 * Acts on the jids picked in the directory dialog, choosing the action by the presenter's argument
 * purpose. The action is one of three: start a group chat, add the jids to the current
 * conversation, or show a recipient confirmation. Every path ends by closing the dialog.
 */
package app.directory3

import app.compose.args.SelectOpenRecipientArguments
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.functions.Consumer

class DirectoryDialogConsumer(
    private val presenter: DirectoryDialogPresenter
) : Consumer<Collection<String>> {

    override fun accept(jids: Collection<String>) {

        when (presenter.arguments.purpose) {
            DirectoryAction.START_CHAT, DirectoryAction.LINK_PATIENT -> {
                // The creator is the patient from the arguments when its id matches the selected
                // jid; otherwise it is a bare RosterSearchItem with only that id set.
                val groupChatCreator = presenter.multiSelectRepository.selectedJid.let { identifier ->
                    presenter.arguments.patientInfo?.takeIf { it.id == identifier } ?: RosterSearchItem().apply { id = identifier }
                }

                presenter.directoryActionHandler.startGroupChat(
                    groupChatCreator,
                    jids,
                    null
                )
            }

            DirectoryAction.ADD_PARTICIPANT -> {

                // The result is compared with false, so only an explicit false adds to the current
                // conversation.
                val sendUrgentMessageToPatient = presenter.isOneOnOne() == false

                if (sendUrgentMessageToPatient) {
                    // Needs a non-null conversationId; the !! throws otherwise.
                    presenter.directoryActionHandler.addToConversation(
                        presenter.arguments.conversationId!!,
                        *jids.map { it as String }.toTypedArray()
                    )
                } else {
                    presenter.directoryActionHandler.startGroupChat(
                        null,
                        jids,
                        null
                    )
                }
            }

            DirectoryAction.SELECT_RECIPIENT -> {
                // This purpose must come with SelectOpenRecipientArguments, or the cast throws
                // ClassCastException.
                val arguments = (presenter.arguments.templateDeliveryArguments as SelectOpenRecipientArguments)
                presenter.directoryActionHandler.showConfirmation(
                    arguments.showConfirmation.run {
                        ShowConfirmation(
                            name,
                            message,
                            isMessageEditable,
                            subject,
                            confirmationText,
                            labels,
                            to,
                            patientJid,
                            place,
                            category,
                            jids.toList()
                        )
                    }
                )
            }

            else -> presenter.log.warn("DirectoryDialogPresenter", "${presenter.arguments.purpose} Not Implemented")
        }

        // Runs after every branch, so the dialog closes even when the purpose is unhandled.
        presenter.navigationService.close()
    }
}
