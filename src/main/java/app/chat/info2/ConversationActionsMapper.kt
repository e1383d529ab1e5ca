package app.chat.info2

import app.alerts.Conversation
import app.alerts.Message2
import app.chat.info.ChatInfoLeaveViewModel
import app.chat.info.ChatInfoPlacementViewModel
import app.chat.info.RecyclerViewViewModel
import app.placements.Placement
import app.placements.PlacementDataItem
import io.reactivex.rxjava3.functions.Function

/**
 * Maps whether XMPP is connected to the conversation actions: the placement templates offered for
 * the chat info screen (when placements are supported), then leaving the conversation (not for an
 * observer or a coverage request). Every row is disabled while offline.
 */
class ConversationActionsMapper(
    private val conversationActionService: MapperDependencies,
    private val isExpired: Boolean,
    private val roleOfUser: Conversation.Role,
    private val conversationId: String,
    private val messages: List<Message2>?,
    private val isMCR: Boolean,
    private val hasDelayedResponses: Boolean,
    private val isCoverageRequest: Boolean,
    private val isPlacementSupported: Boolean
) : Function<Boolean, List<RecyclerViewViewModel>> {

    override fun apply(connected: Boolean): List<RecyclerViewViewModel> {
        val rows = ArrayList<RecyclerViewViewModel>()
        if (isPlacementSupported && !isExpired) {
            conversationActionService.dependencies.placementItemsMap.getItems(Placement.INFO).orEmpty()
                .filterIsInstance<PlacementDataItem>()
                .forEach { rows.add(ChatInfoPlacementViewModel(connected, it.eventTemplate.name, PlacementTemplate(it, conversationId, null))) }
        }
        if (!isCoverageRequest && roleOfUser != Conversation.Role.SPY) {
            rows.add(ChatInfoLeaveViewModel(connected, LeaveConversation(conversationId)))
        }
        return rows
    }
}
