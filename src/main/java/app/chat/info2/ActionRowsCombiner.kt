package app.chat.info2

import app.chat.info.RecyclerViewViewModel
import io.reactivex.rxjava3.functions.Function3

/**
 * Joins the add-participant row, the conversation actions and the alert actions, in that order,
 * into the actions section under its subheader; a part that is still loading or failed adds no
 * rows, and with no rows at all there is no section.
 */
class ActionRowsCombiner(
    private val actionService: ChatInfoDependencies2,
    private val isActionsSubheaderOpen: Boolean
) : Function3<Request<List<RecyclerViewViewModel>>, Request<List<RecyclerViewViewModel>>, Request<List<RecyclerViewViewModel>>, List<RecyclerViewViewModel>> {

    override fun apply(
        addParticipant: Request<List<RecyclerViewViewModel>>,
        conversationActions: Request<List<RecyclerViewViewModel>>,
        alertActions: Request<List<RecyclerViewViewModel>>
    ): List<RecyclerViewViewModel> {
        @Suppress("UNCHECKED_CAST")
        val rows = listOf(addParticipant, conversationActions, alertActions)
            .mapNotNull { ChatInfoDependencies2.unwrapSuccess(actionService, it) as List<RecyclerViewViewModel>? }
            .flatten()
        return if (rows.isEmpty()) emptyList()
        else actionService.collapsibleViewModelMapper.createActionsSection(rows, isActionsSubheaderOpen)
    }
}
