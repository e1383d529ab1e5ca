/*
 * Maps the five values of an RxJava combine into one ConversationInfo state, reading inputs by
 * position rather than by type. Only the first, second and fifth values are used; the third and
 * fourth are ignored. Subheader expansion, messages and patient access are read from the
 * presenter's repositories on each call, so every emission rebuilds them from current repository
 * state.
 */
package app.chat.info2

import app.alerts.Conversation
import app.alerts.Conversation.ConversationType
import app.connectivity.ConnectedStatus
import app.directory.subheader.SubheaderId
import app.util.coalesce
import app.util.orElseGet
import io.reactivex.rxjava3.functions.Function5

/**
 * Combines the conversation, the connection state, the subheader state and the apps state
 * into the chat info state.
 */
class ChatInfoStateCombiner<T1, T2, T3, T4, T5, R>(private val stateFactory: ChatInfoPresenter) :
    Function5<T1, T2, T3, T4, T5, R>
{
    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5): R {
        // Inputs must arrive in this order; a value of the wrong type at any used position throws
        // ClassCastException.
        val conversation = t1 as Conversation
        val connectedStatus = t2 as ConnectedStatus
        // The fifth value feeds isPlacementSupported.
        val appsNeedAttention = t5 as Boolean
        // isMCR falls back to false when the conversation has no alert, and the other alert flags
        // pass false to coalesce or orElseGet for that case. The built state is cast to R
        // unchecked.
        return ChatInfoPresenter.ConversationInfo(
            hasAlert = conversation.hasAlert(),
            patientJid = conversation.patientJid,
            massAlert = conversation.conversationType == ConversationType.MASS_ALERT,
            isExpired = conversation.isExpired,
            roleOfUser = conversation.role,
            affiliation = conversation.affiliation,
            messages = stateFactory.conversationRepository.getMessages(conversation),
            isMCR = conversation.alert?.isMCRAlert() ?: false,
            connected = connectedStatus.isXmppConnected,
            showPatientDetails = stateFactory.configurationRepository.isPatientAccessFull(),
            hasDelayedResponses = conversation.alert?.hasDelayedResponses().coalesce(false),
            isMultiAcceptAlert = conversation.alert?.isMultipleAcceptAlert().coalesce(false),
            isAlertHandled = conversation.alert?.isAlertHandled().orElseGet { false },
            isCoverageRequest = conversation.conversationType == ConversationType.COVERAGE_REQUEST,
            isMembersOnly = conversation.isMembersOnly,
            isLockedRoom = conversation.isLockedRoom,
            conversation = conversation,
            isDetailsSubheaderOpen = stateFactory.subheaderRepository.isExpanded(SubheaderId.CHAT_INFO_DETAILS),
            isAppsSubheaderOpen = stateFactory.subheaderRepository.isExpanded(SubheaderId.CHAT_INFO_APPS),
            isParticipantsSubheaderOpen = stateFactory.subheaderRepository.isExpanded(SubheaderId.CHAT_INFO_ACTIVE_PARTICIPANTS),
            isActionsSubheaderOpen = stateFactory.subheaderRepository.isExpanded(SubheaderId.CHAT_INFO_ACTIONS),
            isPastParticipantSubheaderOpen = stateFactory.subheaderRepository.isExpanded(SubheaderId.CHAT_INFO_PAST_PARTICIPANTS),
            isPlacementSupported = appsNeedAttention) as R
    }
}
