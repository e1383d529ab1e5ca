package app.connectivity

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Function

/**
 * What the chat info screen tells the user when a participant can't be added to [conversation]:
 * that it ended (archived for an observer, or expired) unless the device is offline, else the
 * connection state.
 */
class CallStateMapper(
    private val snackbarService: SnackbarService,
    private val conversation: Conversation
) : Function<ConnectivityState, SnackbarDisplay> {

    override fun apply(state: ConnectivityState): SnackbarDisplay = when {
        (conversation.role === Conversation.Role.SPY || conversation.isExpired) && state !== ConnectivityState.OFFLINE ->
            if (conversation.isExpired) ConversationStateDisplay(ConversationEndReason.EXPIRED)
            else ConversationStateDisplay(ConversationEndReason.ARCHIVED)
        else -> ConnectionStateDisplay(state)
    }
}
