/*
 * Gathers the services the chat info screen uses and combines their streams into participant rows.
 * observeContactsCount feeds ten sources to combineLatest. ParticipantListMapper2 is built with
 * this holder, the flags and the conversation id, and it receives the latest value of each source
 * to build the rows. The class is open and keeps every service as a public property.
 */
package app.chat.info2

import app.chat.ChatInfoListBuilder
import app.connectivity.ConnectionStateSource
import app.connectivity.VoiceStatusService
import app.contact.cache.LocalContactService
import app.directory.ui.SelectionState
import app.directory3.DirectorySelection
import app.phone.PhoneNumberTransformer
import app.roster.search.RosterSearchRepository
import app.settings.DialerStateResolver
import app.settings.MessagingAvailability
import app.settings.SettingsStore
import app.chat.info.RecyclerViewViewModel
import io.reactivex.rxjava3.core.Observable

/**
 * combineLatest emits nothing until each of the ten sources has emitted at least once, so one
 * silent source leaves the screen with no rows. After that, any single emission rebuilds the list
 * from the latest value of all ten. The combiner receives those values as an array in the order of
 * the list, and an error from any source ends the stream.
 */
open class ChatInfoDependencies(
    val chatInfoResource: ChatInfoResources,
    val directoryActionSelectionManager: DirectorySelection,
    val localContactService: LocalContactService,
    val mapToChatParticipantFactory: ComponentFactory,
    val participantComparatorFactory: ChatRequestFactory,
    val rosterSearchItemRepository: RosterSearchRepository,
    val connectionStatusService: ConnectionStateSource,
    val transformationService: PhoneNumberTransformer,
    val callModeStatusListener: MessagingAvailability,
    val thirdPartyDialerListener: DialerStateResolver,
    val voiceStatusService: VoiceStatusService,
    val collapsibleViewModelMapper: ChatInfoListBuilder,
    val multiSelectRepository: SelectionState,
    val configurationRepository: SettingsStore
) {

    /**
     * The participant rows of a conversation: its members (sorted, the local user first), each
     * followed by a separator, under the participants subheaders. The rows are built again when
     * the members, the connection, the selection, the voice state or a setting that shapes a row
     * changes.
     */
    fun observeContactsCount(
        conversationId: String,
        patientJid: String?,
        hasAlert: Boolean,
        isModeratorOrSpy: Boolean,
        isActiveExpanded: Boolean,
        isPastExpanded: Boolean
    ): Observable<List<RecyclerViewViewModel>> =
        Observable.combineLatest(
            listOf(
                connectionStatusService.observeState(),
                rosterSearchItemRepository.queryRosterSearchItems(conversationId, null).toObservable(),
                localContactService.contactObservable,
                directoryActionSelectionManager.selections(),
                voiceStatusService.getStatusObservable(),
                multiSelectRepository.enabledStream,
                thirdPartyDialerListener.observeDialerAvailable(),
                transformationService.observePairs(),
                callModeStatusListener.observeMessagingAvailable(),
                configurationRepository.isPlacementsSupportedObservable()
            ),
            ParticipantListMapper2<Any, List<RecyclerViewViewModel>>(this, hasAlert, isModeratorOrSpy, conversationId, isActiveExpanded, isPastExpanded)
        )
}
