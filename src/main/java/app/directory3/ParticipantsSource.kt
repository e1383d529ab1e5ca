package app.directory3

import app.chat.info.RecyclerViewViewModel
import io.reactivex.rxjava3.core.Observable

/**
 * The participants of a conversation as directory rows for the purpose the directory was opened
 * with, built again whenever the connection, the participants, the local user, the voice status,
 * the conversation or the settings they depend on change. The sources' order is the one
 * RosterItemBuilder reads.
 */
fun InboxDependencies.observeParticipants(conversationId: String, action: DirectoryAction): Observable<List<RecyclerViewViewModel>> {
    val sources = listOf<Observable<out Any>>(
        connectionStatusService.observeState(),
        chatCallLogParticipantsListener.search(conversationId),
        localContactService.contactObservable,
        directoryActionSelectionManager.selections(),
        voiceStatusService.getStatusObservable(),
        conversationRepository.observeConversationChanges(conversationId).toObservable(),
        configurationRepository.multiSelectIsEnabledObservable(),
        // Recipients are shown when the directory was opened to pick one.
        Observable.just(action == DirectoryAction.SELECT_RECIPIENT),
        transformationService.observePairs(),
        callModeStatusListener.observeMessagingAvailable(),
        configurationRepository.isPlacementsSupportedObservable()
    )
    return Observable.combineLatest(sources, RosterItemBuilder(this, action, conversationId))
}
