/*
 * Turns one ConversationInfo snapshot into a stream of ChatInfoViewModel by choosing four section
 * sources from ChatInfoPresenter and its services, then combining their latest results. The choice
 * depends on whether the conversation is a mass alert, has an alert, has a non-blank patient JID,
 * or none of these. In every case the action rows from createRows are the last source and get the
 * same arguments. SubscriptionResultsMerger concatenates the results in list order, so the order
 * chosen here sets the order of items in the final list.
 */
package app.chat.info2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ConversationStateMapper(private val service: ChatInfoPresenter, private val conversationId: String) : Function<Any, Observable<ChatInfoViewModel>> {

    /**
     * The input is cast to ConversationInfo without a check, so any other type throws
     * ClassCastException.
     */
    override fun apply(o: Any): Observable<ChatInfoViewModel> {
        val info = o as ChatInfoPresenter.ConversationInfo
        val hasAlert = info.hasAlert
        val patientJid = info.patientJid
        val massAlert = info.massAlert
        val expired = info.isExpired
        val roleOfUserInConversation = info.roleOfUser
        val affiliationOfUserInConversation = info.affiliation
        val messages = info.messages
        val isMCR = info.isMCR
        val connected = info.connected
        val showPatientDetails = info.showPatientDetails
        val hasDelayedResponse = info.hasDelayedResponses
        val multipleAcceptsForAlert = info.isMultiAcceptAlert
        val alertResponded = info.isAlertHandled
        val isCoverageRequest = info.isCoverageRequest
        val isGroupMessagingConversation = info.isMembersOnly
        val isReadOnly = info.isLockedRoom
        val conversation = info.conversation
        val detailsSubheaderIsOpen = info.isDetailsSubheaderOpen
        val appsSubheaderIsOpen = info.isAppsSubheaderOpen
        val participantsSubheaderIsOpen = info.isParticipantsSubheaderOpen
        val actionsSubheaderIsOpen = info.isActionsSubheaderOpen
        val pastParticipantsSubheaderIsOpen = info.isPastParticipantSubheaderOpen
        val isPlacementSupported = info.isPlacementSupported
        // The branches are tested in order, so massAlert wins even when hasAlert is also true. A
        // mass alert gets alert info and conversation apps but no participant list: emptyRows
        // takes the third slot in place of roster items.
        val innerSources: List<Observable<*>> = if (massAlert) {
            listOf(
                    service.getAlertInfoRows(conversationId, patientJid, showPatientDetails, detailsSubheaderIsOpen),
                    service.appsService.getAppsForConversation(conversation, appsSubheaderIsOpen, patientJid),
                    service.emptyRows(),
                    service.createRows(
                            hasAlert,
                            conversationId,
                            massAlert,
                            expired,
                            roleOfUserInConversation,
                            affiliationOfUserInConversation,
                            messages,
                            isMCR,
                            connected,
                            hasDelayedResponse,
                            multipleAcceptsForAlert,
                            alertResponded,
                            isCoverageRequest,
                            isGroupMessagingConversation,
                            isReadOnly,
                            actionsSubheaderIsOpen,
                            isPlacementSupported
                    )
            )
        } else if (hasAlert) {
            // Single-alert conversation: the same alert info and apps as a mass alert, plus roster
            // items built from the patient JID and the participant subheader open states.
            listOf(
                    service.getAlertInfoRows(conversationId, patientJid, showPatientDetails, detailsSubheaderIsOpen),
                    service.appsService.getAppsForConversation(conversation, appsSubheaderIsOpen, patientJid),
                    service.createRosterItems(conversationId, patientJid, hasAlert, expired, roleOfUserInConversation, participantsSubheaderIsOpen, pastParticipantsSubheaderIsOpen),
                    service.createRows(
                            hasAlert,
                            conversationId,
                            massAlert,
                            expired,
                            roleOfUserInConversation,
                            affiliationOfUserInConversation,
                            messages,
                            isMCR,
                            connected,
                            hasDelayedResponse,
                            multipleAcceptsForAlert,
                            alertResponded,
                            isCoverageRequest,
                            isGroupMessagingConversation,
                            isReadOnly,
                            actionsSubheaderIsOpen,
                            isPlacementSupported
                    )
            )
        } else if (patientJid != null && !patientJid.isBlank()) {
            // Reached only for a non-null, non-blank patient JID without an alert. For example,
            // with hasAlert false and patientJid "  ", the JID is blank, so that case falls to the
            // last branch instead. Patient details appear only when showPatientDetails is set, and
            // an empty section takes their place otherwise. Apps come from
            // getThirdPartyPatientInfoApps, keyed by the JID and the conversation id.
            listOf(
                    if (showPatientDetails)
                        service.detailService.observeChatInfo(patientJid, detailsSubheaderIsOpen)
                    else
                        service.emptyRows(),
                    service.appsService.getThirdPartyPatientInfoApps(patientJid, appsSubheaderIsOpen, conversationId),
                    service.createRosterItems(conversationId, patientJid, hasAlert, expired, roleOfUserInConversation, participantsSubheaderIsOpen, pastParticipantsSubheaderIsOpen),
                    service.createRows(
                            hasAlert,
                            conversationId,
                            massAlert,
                            expired,
                            roleOfUserInConversation,
                            affiliationOfUserInConversation,
                            messages,
                            isMCR,
                            connected,
                            hasDelayedResponse,
                            multipleAcceptsForAlert,
                            alertResponded,
                            isCoverageRequest,
                            isGroupMessagingConversation,
                            isReadOnly,
                            actionsSubheaderIsOpen,
                            isPlacementSupported
                    )
            )
        } else {
            // Conversation with no alert and no usable patient JID: there is no details section,
            // and apps are requested with a null patient. patientJid is still passed to
            // createRosterItems as it is, so it may be null or blank there.
            listOf(
                    service.emptyRows(),
                    service.appsService.getAppsForConversation(conversation, appsSubheaderIsOpen, null),
                    service.createRosterItems(conversationId, patientJid, hasAlert, expired, roleOfUserInConversation, participantsSubheaderIsOpen, pastParticipantsSubheaderIsOpen),
                    service.createRows(
                            hasAlert,
                            conversationId,
                            massAlert,
                            expired,
                            roleOfUserInConversation,
                            affiliationOfUserInConversation,
                            messages,
                            isMCR,
                            connected,
                            hasDelayedResponse,
                            multipleAcceptsForAlert,
                            alertResponded,
                            isCoverageRequest,
                            isGroupMessagingConversation,
                            isReadOnly,
                            actionsSubheaderIsOpen,
                            isPlacementSupported
                    )
            )
        }
        // combineLatest emits nothing until every source has emitted at least once, then merges
        // all four latest results again whenever any one source emits. Observable.bufferSize() is
        // RxJava's default buffer size.
        return Observable.combineLatest(innerSources, SubscriptionResultsMerger(service), Observable.bufferSize())
    }
}
