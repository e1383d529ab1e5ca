package app.chat.info2

import app.alerts.Conversation
import app.alerts.Message2
import app.chat.info.ChatInfoCompleteViewModel
import app.chat.info.RecyclerViewViewModel
import io.reactivex.rxjava3.functions.Function

/**
 * Maps whether XMPP is connected to the alert actions of a single alert (the accept/decline row,
 * or the complete row);
 * ChatInfoPresenter.createRows passes the conversation's state.
 */
class AlertActionsMapper(
    private val alertActionService: ActionsMapperDependencies,
    private val isExpired: Boolean,
    private val conversationId: String,
    private val roleOfUser: Conversation.Role,
    private val affiliation: Conversation.Affiliation,
    private val showPatientDetails: Boolean,
    private val hasDelayedResponses: Boolean,
    private val messages: List<Message2>?,
    private val isCoverageRequest: Boolean
) : Function<Boolean, List<RecyclerViewViewModel>> {

    override fun apply(connected: Boolean): List<RecyclerViewViewModel> =
        // A coverage request is answered through its own actions, not the alert's.
        if (isCoverageRequest) emptyList()
        // Its sender (the moderator) or a participant who accepted it may complete it, as the inbox's
        // multi-select completes alerts; the others answer it.
        else if (!isExpired && alertActionService.acceptDeclineMapper.multiSelectCalculator.isAlertAllowed(null, roleOfUser,
                Conversation.ConversationType.MUC_WITH_ALERT, false, messages))
            listOf(ChatInfoCompleteViewModel(connected, CompleteAlert(conversationId)))
        else alertActionService.acceptDeclineMapper.map(connected, isExpired, conversationId, roleOfUser, messages)
}
