package app.chat.info2

import alert.complete.dialog.AlertCompleteFragment
import app.alert.service.AlertDialogService
import app.alert.service.AlertRepository
import app.alerts.Alert
import app.chat.info.ActionHandler
import app.chat.info.ChatNavigator
import app.chat.muc.AlertResponseMessage
import app.conversation.ConversationRepository
import app.coverage.CoverageRequestHandler
import app.directory3.DirectoryAction
import app.directory3.LeaveChatAction
import app.placements.Placement
import app.placements.PlacementsNavigator
import app.receipt.ReceiptQueue
import app.service.connection.XmppServiceConnection
import app.settings.SettingsStore
import app.ui.Analytics
import app.util.FragmentHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Carries out the actions of the chat info rows: an alert's or a coverage request's response is
 * sent to the server and stored as the alert's status (its pop-up goes away), leaving leaves the
 * conversation and closes the screen, a placement row opens its template, a coverage is forwarded
 * from the directory's coverage picker, a covered user resumes their coverage and completing an
 * alert asks for the confirmation that closes the conversation.
 */
class ChatInfoActionHandler(
    val leaveConversationUseCase: LeaveChatAction,
    val navigationService: ChatNavigator,
    val conversationRepository: ConversationRepository,
    val alertDialogService: AlertDialogService,
    val fragmentHelper: FragmentHelper,
    val alertRepository: AlertRepository,
    val xmppServiceConnection: XmppServiceConnection,
    val readReceiptQueue: ReceiptQueue,
    val coverageRequestHandler: CoverageRequestHandler,
    val configurationRepository: SettingsStore,
    val analytics: Analytics,
    val placementsNavigator: PlacementsNavigator
) : ActionHandler<ChatInfoAction> {

    override fun handle(action: ChatInfoAction) {
        when (action) {
            is AcceptConversation -> respond(action.conversationId, AlertResponseMessage.AlertResponseType.ACCEPT, Alert.ResponseStatus.ACCEPTED)
            is Decline -> respond(action.conversationId, AlertResponseMessage.AlertResponseType.DECLINE, Alert.ResponseStatus.DECLINED)
            is AcceptCoverage -> respond(action.conversationId, AlertResponseMessage.AlertResponseType.ACCEPT, Alert.ResponseStatus.ACCEPTED)
            is DeclineCoverage -> respond(action.conversationId, AlertResponseMessage.AlertResponseType.DECLINE, Alert.ResponseStatus.DECLINED)
            // Like the declined-coverage pop-up's cancel: the request is only marked canceled.
            is CancelCoverage -> respond(action.conversationId, null, Alert.ResponseStatus.CANCELED)
            is ResumeCoverage -> {
                respond(action.conversationId, null, Alert.ResponseStatus.RESUMED)
                coverageRequestHandler.resumeCoverage()
            }
            is ForwardCoverage -> navigationService.openDirectory(DirectoryAction.COVERAGE_REQUEST)
            is LeaveConversation -> {
                leaveConversationUseCase.leaveChats(action.conversationId)
                navigationService.activity.finish()
            }
            // Shown where the chat screen looks for it (it closes the dialog when the conversation expires).
            is CompleteAlert -> fragmentHelper.removeFragment("alert_complete_dialog_tag", AlertCompleteFragment.newInstance(action.conversationId))
            is PlacementTemplate -> placementsNavigator.showPlacement(Placement.INFO, action.placementDataItem,
                action.conversationId, action.patientSearchItem)
        }
    }

    /**
     * Sends [response] (when given) for the conversation's alert and stores [status] as its status;
     * a conversation without an alert is left alone.
     */
    fun respond(conversationId: String, response: AlertResponseMessage.AlertResponseType?, status: Alert.ResponseStatus) {
        Completable.fromAction {
            val alert = conversationRepository.findConversation(conversationId)?.getAlert() ?: return@fromAction
            if (response != null) {
                xmppServiceConnection.sendMessage(AlertResponseMessage(alert.getIDAsString(), response).message)
            }
            alertRepository.updateStatus(alert.getIDAsString(), status)
            alertDialogService.removeAlertDialog(conversationId)
        }.subscribeOn(Schedulers.io()).subscribe()
    }
}
